package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The config server's two calls, built by Retrofit from APIClient.getClient(). Both are
 * form-encoded POSTs relative to the client's base URL.
 */
public interface AdConfigApi {

    /**
     * POST config with the app's package name ("package") and the string from the native
     * library's fetchdatastring ("key"). The answer carries the encrypted config list.
     */
    @FormUrlEncoded
    @POST("config")
    Call<AdConfigResponse> getConfig(@Field("package") String packageName, @Field("key") String key);

    /**
     * POST appdata with the package name ("package") and the native library's updateAppData value
     * ("data"). The answer is a JSON object read untyped; checkAppData takes its "success" number.
     */
    @FormUrlEncoded
    @POST("appdata")
    Call<Object> sendAppData(@Field("package") String packageName, @Field("data") String data);
}
