// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; there is no voice server here, so every announcement comes back as
// the error whose fallback is the instruction text (what the real API does offline); the player "speaks" it by handing
// it back when done. No audio is produced.
package com.mapbox.navigation.ui.voice.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

class MapboxSpeechApi(private val context: Context, private val accessToken: String, private val language: String) {
    fun generate(voiceInstruction: VoiceInstructions, consumer: MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>>) {
        val fallback = SpeechAnnouncement(voiceInstruction.announcement(), voiceInstruction.ssmlAnnouncement(), null)
        consumer.accept(Expected.ofError(SpeechError("no voice server in the stand-in", null, fallback)))
    }

    fun clean(announcement: SpeechAnnouncement) {
        announcement.file?.delete()
    }

    fun cancel() {}
}

class MapboxVoiceInstructionsPlayer(private val context: Context, private val language: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var shutdown = false

    fun play(announcement: SpeechAnnouncement, consumer: MapboxNavigationConsumer<SpeechAnnouncement>) {
        if (shutdown) return
        handler.post { consumer.accept(announcement) }
    }

    fun shutdown() {
        shutdown = true
        handler.removeCallbacksAndMessages(null)
    }
}
