package unnamed;

/**
 * A MeTube list that the home screen's search box filters: search gets each query as it is typed.
 */
public interface SearchInterface {
    void search(String query);
}
