package videoapp.hd.videoplayer.network;

import c.i.e.s_2;

import q.d;
import q.g0.c_2;
import q.g0.e;
import q.g0.f;
import q.g0.o_2;

import videoapp.hd.videoplayer.network.model.MailSendResponse;

public interface ApiInterface {
    /**
     * Sends the email and otp as the two named fields to api/mailsend.
     */
    @e
    @o_2("api/mailsend")
    d<MailSendResponse> SendEmail(@c_2("email")String email,@c_2("otp")String otp);

    @f("YOUR_PROJECT_KEY/Applicationstatus")
    d<s_2> CheckAvail();

}
