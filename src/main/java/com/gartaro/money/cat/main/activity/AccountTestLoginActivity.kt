/*
 * Runs a login screen that sends the typed account and password to the repository and, on success,
 * stores the user and opens home. Two overlapping layouts act as an agreement checkbox: tapping
 * the visible one hides it and shows the other. Both the login button and login() stop unless the
 * checked layout is visible. The request runs on the io scheduler and delivers its results on the
 * main thread. A loading dialog shown before subscribing is dismissed in both the reply path and
 * the error path.
 */
package com.gartaro.money.cat.main.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.api.RepositoryProvider
import com.gartaro.money.cat.main.bean.ThirdAuthorizeLoginReturn
import com.gartaro.money.cat.main.bean.UserInfoEntity
import com.gartaro.money.cat.main.user.ActivityStack
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.DialogUtils
import com.gartaro.money.cat.main.utils.IntentNavigator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AccountTestLoginActivity: BaseActivity() {
    private val tag = "AccountTestLoginActivity"
    private val context = this
    /**
     * Reassigned on each login attempt and dismissed from whichever subscriber callback runs.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_test_login_main)
        initViews()
    }

    private fun initViews() {
        setTransparentBar()

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_user_service).setOnClickListener {
            var url = "http://doc.example/web/#/p/0104eb1db045d093ef390bbe8e924e40"
            IntentNavigator.openWebView(context, url)
        }

        findViewById<TextView>(R.id.tv_user_privacy).setOnClickListener {
            var url = "http://doc.example/web/#/p/1984192c2c89d57ab596589c2d5e91c1"
            IntentNavigator.openWebView(context, url)
        }

        // Checks the agreement before reading the fields, so an unticked box gives the agreement
        // toast even when the fields are empty.
        findViewById<LinearLayout>(R.id.btn_sms_login).setOnClickListener {
            val checked = findViewById<RelativeLayout>(R.id.rl_checked)
            if (checked.visibility != View.VISIBLE) {
                var toast = Toast.makeText(this, getString(R.string.please_agree_user_agreement_privacy_policy), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            login(findViewById<EditText>(R.id.et_phone_number).text.toString(), findViewById<EditText>(R.id.et_phone_code).text.toString())
        }

        // Resets the checkbox to unticked on every creation, whatever the layout declares, so the
        // user must tap once before logging in.
        findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.rl_uncheck).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.VISIBLE
        }

        findViewById<RelativeLayout>(R.id.rl_checked).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.GONE
        }
    }

    /**
     * Refuses with a toast when either field is empty, then when the agreement is unticked, in
     * that order, before any network call or dialog is made.
     */
    private fun login(account: String, password: String) {
        if (account.isEmpty() || password.isEmpty()) {
            var toast = Toast.makeText(this, "账号密码不能为空", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        val checked = findViewById<RelativeLayout>(R.id.rl_checked)
        if (checked.visibility != View.VISIBLE) {
            var toast = Toast.makeText(this, getString(R.string.please_agree_user_agreement_privacy_policy), Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        loadingDialog = DialogUtils.showLoadingDialog(context, "Loading...")
        // subscribeOn moves the request to io whatever its place in the chain. observeOn runs both
        // consumers on the main thread, where toasts, navigation and finish() are allowed.
        RepositoryProvider.getRepository().accountLogin(account, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<ThirdAuthorizeLoginReturn> { reply ->
                    if (reply.result == 1) {
                        // A result of 1 is success: the reply's fields are copied into a
                        // UserInfoEntity, which saveUser persists and publishes through
                        // UserManager's companion fields.
                        val userInfo = UserInfoEntity(reply.id, reply.sex, reply.avatar,
                                reply.token, reply.nick, reply.fl, reply.result, reply.dhId)
                        UserManager.instance.saveUser(userInfo)
                        var toast = Toast.makeText(this, context.getString(R.string.login_success), Toast.LENGTH_SHORT)
                        toast.show()
                        IntentNavigator.openHome(this)
                        finish()
                        // Also closes any LoginActivity still on the stack, so pressing back from
                        // home does not land on a login screen.
                        ActivityStack.getInstance().finishActivityOfClass(LoginActivity::class.java)
                    } else if (reply.result == 0) {
                        var toast = Toast.makeText(this, context.getString(R.string.account_password_error), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    else {
                        var toast = Toast.makeText(this, context.getString(R.string.net_connect_error_try_later), Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    // In every reply branch the dialog is dismissed after the toast, while the
                    // error consumer dismisses it before showing its toast.
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                }, Consumer<Throwable> { throwable ->
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                    Toast.makeText(this, context.getString(R.string.net_connect_error_try_later), Toast.LENGTH_SHORT).show()
                    AppLog.error(tag, "error net" + throwable.message)
                    throwable.printStackTrace()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
