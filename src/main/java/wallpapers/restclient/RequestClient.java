package wallpapers.restclient;

import retrofit.RestAdapter;

public class RequestClient {

    private static final String API_URL = "https://config-server.example/";
    private static RequestInterface sApiClient;

    /**
     * The system property wallpapers.config.url, when set, replaces API_URL.
     * Builds the client on the first call and returns that same instance afterwards.
     */
    public static RequestInterface getApiService() {

        if (sApiClient == null) {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("wallpapers.config.url", API_URL)).build();
            sApiClient = restAdapter.create(RequestInterface.class);
        }
        return sApiClient;
    }
}
