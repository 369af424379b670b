/*
 * Shows a help screen whose text is replaced by the easy-ride note only when the noteType extra
 * equals NOTE_EASY_RIDE. Otherwise the layout's own text stays.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Bundle
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityNoteBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class NoteActivity : BaseTitleBarActivity() {

    companion object {
        const val NOTE_EASY_RIDE = 2
        const val NOTETYPE = "noteType"
    }

    val viewBinding: ActivityNoteBinding by lazy {
        ActivityNoteBinding.inflate(layoutInflater)
    }

    var noteType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainTitle(getString(R.string.help))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // A missing extra reads as 0, which matches no note type.
        noteType = intent.getIntExtra(NOTETYPE, 0)
        if (noteType == NOTE_EASY_RIDE){
            viewBinding.noteTv.text = resources.getString(R.string.easy_ride_note)
        }
    }


    override fun initData() {

    }

    override fun initListener() {

    }
}
