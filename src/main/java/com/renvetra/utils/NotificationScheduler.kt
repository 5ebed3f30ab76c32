package com.renvetra.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.renvetra.R
import java.util.Calendar

/**
 * Schedules the daily notification at R.integer.notification_hour:notification_minute. The alarm
 * is inexact, so no exact-alarm permission is needed, and the same PendingIntent replaces any alarm
 * set before.
 */
class NotificationScheduler(private val context: Context) {

    fun scheduleNotifications() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, context.resources.getInteger(R.integer.notification_hour))
            set(Calendar.MINUTE, context.resources.getInteger(R.integer.notification_minute))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
        }
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(context, NotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
    }
}
