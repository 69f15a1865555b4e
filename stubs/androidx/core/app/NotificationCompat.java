// androidx.core.app.NotificationCompat, only its Builder: working replacement that builds through the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        public final Context mContext;
        public final String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public int mPriority;
        public String mCategory;
        /** The notification being built; callers set icon, sound and audio fields on it directly. */
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            else mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            return this;
        }

        /**
         * Passes on only icon, time, title, text, content intent, priority, category, sound, flags
         * and stream type; the library's build carries many more fields.
         */
        public Notification build() {
            Notification notification = new Notification.Builder(mContext, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setCategory(mCategory)
                    .setSound(mNotification.sound, mNotification.audioAttributes)
                    .build();
            notification.flags |= mNotification.flags;
            notification.audioStreamType = mNotification.audioStreamType;
            return notification;
        }
    }
}
