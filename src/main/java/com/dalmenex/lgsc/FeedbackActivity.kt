/*
 * Sends the text of one form field as a new cloud object linked to the current user, then closes
 * once the save completes. Blank text is refused locally with a toast; a failed save keeps the
 * screen open so the user can send again.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.leancloud.LCObject
import cn.leancloud.LCUser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Feedback form of a logged-in user: the text is saved as a "Feedback" row {content, user} on LeanCloud.
 */
class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<Button>(R.id.buttonSendFeedback).setOnClickListener { sendFeedback() }
    }

    fun sendFeedback() {
        val content = findViewById<EditText>(R.id.editFeedback).text.toString()
        // isBlank also rejects text made only of spaces or line breaks; the saved content itself
        // is not trimmed.
        if (content.isBlank()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
            return
        }
        val feedback = LCObject("Feedback")
        feedback.put("content", content)
        feedback.put("user", LCUser.getCurrentUser())
        // Only onError and onComplete act: each shows a toast, and the activity finishes only
        // after the save completes.
        feedback.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: LCObject) {}
            override fun onError(e: Throwable) {
                Toast.makeText(this@FeedbackActivity, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show()
            }
            override fun onComplete() {
                Toast.makeText(this@FeedbackActivity, R.string.feedback_send_success, Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }
}
