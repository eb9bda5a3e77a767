/*
 * Declares asynchronous Retrofit calls whose results arrive through the supplied Callback rather
 * than as a return value.
 */
package wallpapers.restclient;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import wallpapers.datamodel.Config;

public interface RequestInterface {

    @GET("/apps/app_189")
    public void getConfig(Callback<Config> response);

    /**
     * The id fills {id}, so "42" posts to /items/42/view.
     */
    @POST("/items/{id}/view")
    public void viewVideo(@Path("id") String id, Callback<Response> response);

    @POST("/items/{id}/share")
    public void shareVideo(@Path("id") String id, Callback<Response> response);

}
