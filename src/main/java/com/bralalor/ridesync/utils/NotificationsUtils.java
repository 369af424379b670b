/*
 * Posts silent, high-importance notifications on one shared channel, optionally opening one
 * activity or a stack of activities when tapped. Both show methods create or refresh the channel,
 * build the notification, and attach a PendingIntent only when an intent is given. They then post
 * it under the caller's id, so a repeated id replaces the notification already shown with that id.
 */
package com.bralalor.ridesync.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bralalor.ridesync.R;

public class NotificationsUtils {
    /**
     * Ids passed to notify: each kind of alert keeps one slot, so a new SOS notification replaces
     * an earlier one instead of stacking.
     */
    public static final int NOTIFY_ID_SOS = 1;
    public static final int NOTIFY_ID_FENCE = 2;
    public static final int NOTIFY_ID_LOW_BATTERY = 3;
    public static final int NOTIFY_ID_KEY_LOW_BATTERY = 4;
    /**
     * 是否有通知栏通知权限
     */
    public static boolean isNotificationEnabled(Context context) {//判断是否有通知栏通知权限
        // Reflects the app-level notification switch in system settings.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }


    public static void showNotification(Context context,String title,String content,int notifyId){
        showNotificationWithIntent(context,title,content,notifyId,null);
    }
    /**
     *
     * @param intent  可以为空，不跳转
     */
    public static void showNotificationWithIntent(Context context,String title,String content,int notifyId,Intent intent){
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every post. Creating a channel whose id already exists does not reset settings
        // the user changed, so repeating it is harmless. Below Android O it returns null, which
        // NotificationCompat ignores there.
        String channelId=createNotificationChannel(context,"CHANNEL_ONE_ID", "BRALALOR_YOUTH", NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId)
                .setContentTitle(title)//内容标题
                .setContentText(content)//内容文本
                .setSmallIcon(R.drawable.ic_notification_logo)//设置通知内容的左边图标
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)//锁屏上显示全部内容
                .setAutoCancel(true)//点击通知后删除通知，前提是指定了点击动作
                .setSound(null)//声音 空表示关闭声音
                .setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)//设置震动和提示方式
                .setWhen(System.currentTimeMillis());

        if(intent!=null){
            builder.setContentIntent(getPendingIntent(context,intent));
        }
        notificationManager.notify(notifyId,builder.build());
    }


    public static void showNotificationWithIntent2(Context context,String title,String content,int notifyId,Intent[] intents){
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId=createNotificationChannel(context,"CHANNEL_ONE_ID", "BRALALOR_YOUTH", NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId)
                .setContentTitle(title)//内容标题
                .setContentText(content)//内容文本
                .setSmallIcon(R.drawable.ic_notification_logo)//设置通知内容的左边图标
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)//锁屏上显示全部内容
                .setAutoCancel(true)//点击通知后删除通知，前提是指定了点击动作
                .setSound(null)//声音 空表示关闭声音
                .setDefaults(Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND)//设置震动和提示方式
                .setWhen(System.currentTimeMillis());
        // A null or empty array leaves the notification with no tap action.
        if(intents!=null && intents.length>0){
            builder.setContentIntent(getPendingIntent(context,intents));
        }
        notificationManager.notify(notifyId,builder.build());
    }

    /**
     * 创建渠道
     * @return 渠道ID，低于Android O时为空
     */
    private static String createNotificationChannel(Context context,String channelID, String channelNAME, int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }

    }

    /**
     * Using the current time as the request code usually gives separate posts distinct
     * PendingIntents. With a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of an
     * earlier notification's intent. API 31 and later require a mutability flag, hence
     * FLAG_IMMUTABLE there.
     */
    private static PendingIntent getPendingIntent(Context context,Intent intent){
        if(Build.VERSION.SDK_INT>=31){
            return PendingIntent.getActivity(context,(int) System.currentTimeMillis(),intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivity(context,(int) System.currentTimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent getPendingIntent(Context context,Intent[] intents){
        if(Build.VERSION.SDK_INT>=31){
            // getActivities starts the last intent on top, with the earlier ones forming its back
            // stack.
            return PendingIntent.getActivities(context,(int) System.currentTimeMillis(),intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context,(int) System.currentTimeMillis(),intents,PendingIntent.FLAG_UPDATE_CURRENT);
    }



}
