// androidx.core.app.NotificationCompat.Builder (obfuscated b0.w_2): working replacement that builds through the framework Notification.Builder.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class w_2 {
    public final Context context;
    public final String channelId;
    /** contentTitle. */
    public CharSequence e;
    /** contentText. */
    public CharSequence f;
    /** contentIntent. */
    public PendingIntent g;
    /** priority. */
    public int h;
    /** category. */
    public String l;
    /** The notification being built; callers set icon, sound and audio fields on it directly. */
    public final Notification p = new Notification();

    public w_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        p.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /** setAutoCancel(true). */
    public void c() {
        p.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    /** build. */
    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(p.icon)
                .setWhen(p.when)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .setCategory(l)
                .setSound(p.sound, p.audioAttributes)
                .build();
        notification.flags |= p.flags;
        notification.audioStreamType = p.audioStreamType;
        return notification;
    }
}
