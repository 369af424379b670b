// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; speech values.
package com.mapbox.navigation.ui.voice.model

import java.io.File

class SpeechAnnouncement(val announcement: String, val ssmlAnnouncement: String?, val file: File?)

class SpeechValue(val announcement: SpeechAnnouncement)

class SpeechError(val errorMessage: String, val throwable: Throwable?, val fallback: SpeechAnnouncement)
