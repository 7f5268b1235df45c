/*
 * Lets a user set a new password after a reset code, then signs them in with the server's reply.
 * onCreate takes the login type, email and code from the intent and attaches listeners. Edits to
 * either password field recolour the submit button and set passwordsMatch. The button click goes
 * to ClickDispatcher with index 4. submitReset turns the JSON reply into an OAuth object and
 * passes it to UserSession.login with CallbackDispatcher index 4. showResetError hides the loading
 * view and shows a toast chosen by HTTP status.
 */
package com.brivovik.dat.login

import screens.ForgotPasswordResetBinding

import app.click.ClickDispatcher

import app.adapter.CallbackDispatcher

import app.session.UserSession

import com.google.gson.FieldNamingPolicy

import com.google.gson.GsonBuilder

import com.android.volley.VolleyError

import com.brivovik.dat.R

import com.brivovik.dat.models.user.AnyUser.UserType

import com.brivovik.dat.models.user.OAuth

import android.os.Bundle
import android.widget.Toast

import androidx.core.widget.addTextChangedListener

import org.json.JSONObject

import loading.LoadingViewHandler

import androidx.appcompat.app.AppCompatActivity

class ForgotPasswordResetActivity : AppCompatActivity() {

    lateinit var loginType: UserType
    lateinit var email: String
    lateinit var code: String

    lateinit var binding: ForgotPasswordResetBinding
    @JvmField var passwordsMatch = false
    lateinit var mViewLoadingHandler: LoadingViewHandler

    companion object {

        /**
         * passwordsMatch becomes true only when the trimmed password has at least 6 characters and
         * equals the trimmed confirmation. For example, "abc12" fails in both fields, while "
         * secret1" and "secret1" pass because both are trimmed first.
         */
        private fun updateButtonState(activity: ForgotPasswordResetActivity) {
            val password = activity.binding.passwordInput.text.toString().trim()
            var isPasswordValid = false
            if (password.length >= 6)
                isPasswordValid = password == activity.binding.confirmPasswordInput.text.toString().trim()

            activity.passwordsMatch = isPasswordValid
            if (isPasswordValid)
                activity.binding.submitButton.setBackgroundResource(R.drawable.button_white_gradient)
            else
                activity.binding.submitButton.setBackgroundResource(R.drawable.not_valid_state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry all three extras with these exact types. Otherwise the
        // !! or the cast throws before the layout is set.
        loginType = intent.extras!!.get("LOGIN_TYPE_INTENT") as UserType
        email = intent.extras!!.get("EMAIL_INTENT") as String
        code = intent.extras!!.get("CODE_INTENT") as String
        mViewLoadingHandler = LoadingViewHandler(this)
        binding = ForgotPasswordResetBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Both fields rerun the same check, because editing either one can make or break the
        // match.
        binding.passwordInput.addTextChangedListener { updateButtonState(this) }
        binding.confirmPasswordInput.addTextChangedListener { updateButtonState(this) }

        binding.submitButton.setOnClickListener(ClickDispatcher(4, this))
    }

    fun submitReset(json: JSONObject) {
        // With LOWER_CASE_WITH_UNDERSCORES, Gson maps a JSON key such as access_token to a field
        // named accessToken.
        UserSession.login(this, loginType,
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json.toString(), OAuth::class.java)!!,
            CallbackDispatcher(4, this))
    }

    fun showResetError(event: VolleyError) {
        mViewLoadingHandler.hide()
        // A null status means no HTTP response arrived, so the cannot-connect toast is shown. A
        // 500 gets the generic error, and any other code, such as 401, gets the wrong-credentials
        // message.
        when (event.networkResponse?.statusCode) {
            500 -> Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            null -> Toast.makeText(this, getString(R.string.cant_connect), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this, getString(R.string.wrong_credentials), Toast.LENGTH_SHORT).show()
        }
    }
}
