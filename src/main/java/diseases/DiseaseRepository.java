package diseases;

import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance holds the loaded diseases and the ids of the bookmarked ones for the
 * screens that read it.
 */
public final class DiseaseRepository {
    public static final DiseaseRepository instance = new DiseaseRepository();

    public final List<Disease> diseases = new ArrayList<>();
    public final List<Integer> bookmarks = new ArrayList<>();
}
