package videoapp.hd.videoplayer.network.model;

/**
 * Answer of api/mailsend: rdata is 1 when the mail was sent.
 */
public class MailSendResponse {
    private Integer rdata;

    public Integer getRdata() {
        return rdata;
    }
}
