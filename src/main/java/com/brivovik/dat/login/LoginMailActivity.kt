/*
 * Shows the sign-in form for either user type and keeps the submit button's look in step with the
 * input. onCreate reads the login type from the intent. That type picks the title and the first
 * field's hint, and it also decides how isValidInput checks that field. Each text change reruns
 * updateLoginButton, which stores the result in inputValid. The submit button, link and footer
 * each get a LoginMailClickListener with index 0, 1 or 2.
 */
package com.brivovik.dat.login

import views.ItemModel

import login.ui.LoginMailClickListener

import app.posts.DebouncedClickListener

import android.os.Bundle
import android.util.Patterns

import androidx.core.widget.addTextChangedListener

import com.brivovik.dat.R
import com.brivovik.dat.models.user.AnyUser.UserType

import loading.LoadingViewHandler

import androidx.appcompat.app.AppCompatActivity

class LoginMailActivity : AppCompatActivity() {

    lateinit var loginType: UserType
    lateinit var binding: ItemModel
    @JvmField var inputValid = false
    lateinit var mViewLoadingHandler: LoadingViewHandler

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun updateLoginButton(activity: LoginMailActivity) {
            val email = activity.binding.emailInput.text.toString().trim()
            val password = activity.binding.passwordInput.text.toString().trim()

            activity.inputValid = activity.isValidInput(email)
            if (activity.inputValid) {
                activity.inputValid = password.length >= 6
            }

            val backgroundRes =
                if (activity.inputValid) R.drawable.button_white_gradient else R.drawable.not_valid_state
            activity.binding.submitButton.setBackgroundResource(backgroundRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = intent.extras!!.get("LOGIN_TYPE_INTENT") as UserType
        mViewLoadingHandler = LoadingViewHandler(this)
        binding = ItemModel.inflate(layoutInflater).apply{
            setContentView(root)
        }
        when(loginType){
            UserType.PARTICULAR ->
            {
                binding.titleView.text = getString(R.string.mail_login)
                binding.hintLayout.hint = getString(R.string.login_hint)
            }
            UserType.PROFESSIONAL ->
            {
                binding.titleView.text = getString(R.string.facility_login)
                binding.hintLayout.hint = getString(R.string.username)
            }
        }
        binding.emailInput.addTextChangedListener { updateLoginButton(this) }
        binding.passwordInput.addTextChangedListener { updateLoginButton(this) }

        // Set up login button
        binding.submitButton.setOnClickListener(LoginMailClickListener(this, 0))

        // The link and footer listeners are wrapped in DebouncedClickListener, but the submit
        // listener is not.
        binding.linkView.setOnClickListener(DebouncedClickListener(LoginMailClickListener(this, 1)))

        binding.footerLayout.setOnClickListener(DebouncedClickListener(LoginMailClickListener(this, 2)))
    }

    fun isValidInput(input: String): Boolean {
        // This when is an expression with no else branch. It compiles only because these two cases
        // cover every UserType, so a new type must be added here and in onCreate.
        return when(loginType){
            UserType.PARTICULAR -> Patterns.EMAIL_ADDRESS.matcher(input).matches()
            // A professional username is accepted once it has more than 2 characters. The caller
            // passes it already trimmed, so surrounding spaces do not count.
            UserType.PROFESSIONAL -> input.length > 2
        }
    }

}
