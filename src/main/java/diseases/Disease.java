package diseases;

public final class Disease {
    public int id;
    /**
     * bookmarked is "1" for a bookmarked disease, else "0".
     */
    public String name, bookmarked, overview, definition, symptoms, causes, riskFactors, complications,
            preparation, tests, treatment, lifestyle, alternative, coping, prevention;
}
