/*
 * Retrofit service methods: a form-encoded POST of email and otp fields parsed into
 * MailSendResponse, and a GET returning JSON as a JsonObject.
 */
package videoapp.hd.videoplayer.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import videoapp.hd.videoplayer.network.model.MailSendResponse;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("api/mailsend")
    Call<MailSendResponse> SendEmail(@Field("email")String email,@Field("otp")String otp);

    @GET("YOUR_PROJECT_KEY/Applicationstatus")
    Call<JsonObject> CheckAvail();

}
