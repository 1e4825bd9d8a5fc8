/*
 * Shows a full-screen consent dialog that the user can leave only through its agree or disagree
 * button, and reports which one was pressed through OnClickListener. onViewCreated makes the
 * window background transparent, blocks cancelling, builds the message with two clickable
 * bracketed titles and wires the buttons. onStart then stretches the window to fill the screen.
 * Each title is a PrivateClickSpan that opens a web page for that title. The listener should be
 * set before a button is pressed, since a press with no listener only dismisses.
 */
package com.cyrarix.mandarin.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.activity.WebViewActivity
import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.utils.ConfigUtils

//设置隐私弹窗
class PrivacyPolicyDialog : DialogFragment() {


    /**
     * Host callback; stays null until setOnClickListener is called, and both buttons tolerate that
     * by using a safe call.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false)
    }

    /**
     * Runs on every start, so the window is set back to full width and height each time the
     * fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, neither back nor a touch outside closes the dialog, so the two
        // buttons are the only way out.
        dialog!!.setCancelable(false);
        dialog!!.setCanceledOnTouchOutside(false);

        initView(view)
        initEvent(view)

    }


    /**
     * Each button dismisses first and then notifies the listener, so the callback runs with the
     * dialog already being removed.
     */
    private fun initEvent(view: View) {
        view.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            onClickListener?.onSubmit()
        }
        view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            dismiss()
            onClickListener?.onCancel()
        }
    }

    /**
     * Formats the content template with both titles and makes each 《title》 run in the result
     * clickable; the template must contain each title wrapped in 《》 for the indexes to land on it.
     */
    private fun initView(view: View) {
        val privateTitle = getString(R.string.user_terms_private)
        val agreementTitle = getString(R.string.user_terms_agreement)
        val format = java.lang.String.format(
            getString(R.string.user_terms_content),
            privateTitle,
            agreementTitle
        )
        val content: CharSequence = format
        val privateIndexStart = content.indexOf("《${privateTitle}》")
        // The end index adds 2 for the two bracket characters: a 4-character title found at index
        // 10 gives the exclusive span 10 to 16, covering 《, the title and 》.
        val privateIndexEnd = privateIndexStart + privateTitle.length + 2
        val agreementIndexStart = content.indexOf("《${agreementTitle}》")
        val agreementIndexEnd = agreementIndexStart + agreementTitle.length + 2

        val spannableString = SpannableString(content)
        spannableString.setSpan(
            context?.let { PrivateClickSpan(privateTitle, it) },
            privateIndexStart,
            privateIndexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            context?.let { PrivateClickSpan(agreementTitle, it) },
            agreementIndexStart,
            agreementIndexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.findViewById<TextView>(R.id.privacy_policy_dialog_message).text = spannableString
        // LinkMovementMethod routes taps on the TextView to its ClickableSpans; without it the
        // titles would be colored but not clickable.
        view.findViewById<TextView>(R.id.privacy_policy_dialog_message).setMovementMethod(LinkMovementMethod.getInstance())
        view.findViewById<TextView>(R.id.privacy_policy_dialog_message).setHighlightColor(
            resources.getColor(R.color.translation)
        )


    }


    /**
     * Draws a title as colored, non-underlined text and, when tapped, opens WebViewActivity with
     * the title and a URL chosen by the title's wording.
     */
    class PrivateClickSpan(private val title: String, private val context: Context) :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setUnderlineText(false)
            ds.setColor(context.resources.getColor(R.color.main_color))
        }

        override fun onClick(widget: View) {
            // Titles containing this literal load the URL from ConfigUtils; every other title
            // loads the config value user_agreement_url, falling back to an empty string.
            if (title.contains("隐私政策")) {
                val privateUrl = ConfigUtils.getPrivateUrl();
                WebViewActivity.toActivity(context, title, privateUrl)
            } else {
                val agreementUrl = PreAdConfigs.getInstance().getValue("user_agreement_url", "")
                WebViewActivity.toActivity(context, title, agreementUrl)
            }
        }
    }


    interface OnClickListener {
        fun onSubmit()
        fun onCancel()
    }


}
