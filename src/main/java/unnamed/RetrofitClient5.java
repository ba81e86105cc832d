package unnamed;

/**
 * The mobile API's Retrofit client (RetrofitClient) under the name that the MeTube and RSS
 * screens use.
 */
public class RetrofitClient5 extends RetrofitClient {
}
