/*
 * Collects a name and ID card number, checks them locally, and passes them to the view model for
 * real-name authentication. Text watchers keep the next button and each field's clear icon in step
 * with the input, and a dialog appears as soon as the view is built. A result closes the host
 * IdCardAuthenticationNavActivity when that host carries a type, or moves to the result screen
 * when it does not.
 */
package com.lib.jiabao.modules.authentication

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.calnevik.modulebase.util.CheckIdCardUtil
import com.blankj.utilcode.util.ToastUtils
import com.lanlatro.httplib.utils.ProgressUtils
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.viewmodels.IdCardAuthenticationViewModel
import kotlinx.android.synthetic.main.fragment_idcard_authentication.view.*
import java.text.ParseException

class IdCardAuthenticationFragment : BaseCommonFragment() {

    /**
     * Held in a field so the dialog's own button listeners can dismiss it; it stays null until
     * initView builds it.
     */
    private var dialog: CustomDialog? = null

    private val viewModel: IdCardAuthenticationViewModel by viewModels()

    override fun getLayoutID(): Int = R.layout.fragment_idcard_authentication

    override fun initView() {
        initToolbar(
            fragmentView.title_bar.findViewById<TextView>(R.id.title_back),
            fragmentView.title_bar.findViewById<TextView>(R.id.title_name),
            resources.getString(R.string.id_card_title_txt)
        )

        // Each watcher passes the other field and its own clear icon, so the button's state
        // depends on both fields after any edit.
        fragmentView.edit_name.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                doOnTextWatcherChange(text, fragmentView.edit_num, fragmentView.image_name_delete)
            }

            override fun afterTextChanged(sl: Editable?) {
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }
        })

        fragmentView.edit_num.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                doOnTextWatcherChange(text, fragmentView.edit_name, fragmentView.image_num_delete)
            }

            override fun afterTextChanged(sl: Editable?) {
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }
        })

        // Cancel dismisses the dialog and also finishes the whole host activity; confirm only
        // dismisses it and leaves the user on this screen.
        dialog = CustomDialog.Builder(requireContext())
            .view(R.layout.dialog_permission_tip)
            .style(R.style.dialog)
            .widthdp(320)
            .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
            .addViewOnclick(R.id.text_cancel, View.OnClickListener {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
                requireActivity().finish()
            })
            .addViewOnclick(R.id.text_confirm, View.OnClickListener {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            })
            .build()
        if (dialog != null) {
            dialog!!.show()
        }

    }

    override fun initData() {
        viewModel.result.observe(this, object : Observer<String> {
            override fun onChanged(result: String?) {
                val bundle = bundleOf("result" to result)
                // The bundle above is used only on the navigation branch; without this host there
                // is no type to read, so the result is dropped.
                if (requireActivity() !is IdCardAuthenticationNavActivity) return
                val type = (requireActivity() as IdCardAuthenticationNavActivity).type
                // A non-empty type means the screen was opened to bind. On success the type is
                // posted to "bind" subscribers and the activity closes; any other result shows an
                // error toast and the screen stays open.
                if (type.isNotEmpty()) {
                    if (result == "success") {
                        LiveDataBus.get()
                            .with("bind")
                            .postValue(type)
                        requireActivity().finish()
                    } else {
                        ToastUtils.showLong("实名信息不正确")
                    }
                } else {
                    findNavController().navigate(R.id.action_idCardAuthenticationFragment_to_authenticationResultFragment,bundle)
                }
            }
        })

        // Only 0 and 1 are acted on; any other loading state leaves the progress display as it is.
        viewModel.loadingState().observe(this, {
            when (it) {
                0 -> ProgressUtils.showLoading(requireActivity())
                1 -> ProgressUtils.closeProgress()
            }
        })
    }

    /**
     * Enables the next button only when both fields hold text. The edited field counts if it is
     * non-empty at all, but the other field only counts if it is non-blank after trimming. So a
     * single space typed into the name while the number holds "123" enables the button, while a
     * number of "  " keeps it disabled.
     */
    private fun doOnTextWatcherChange(
        s: CharSequence?,
        editInput: EditText,
        ivDeleteDisplay: ImageView
    ) {

        if (s == null || s.isEmpty()) {
            fragmentView.btn_next.isEnabled = false
            ivDeleteDisplay!!.visibility = View.GONE
        } else {
            fragmentView.btn_next.isEnabled = !editInput.text.toString().trim().isEmpty()
            ivDeleteDisplay!!.visibility = View.VISIBLE
        }
    }


    override fun onViewClick() {
        // Clearing a field goes through setText, which fires that field's watcher, so the button
        // is disabled and the field's clear icon is hidden.
        fragmentView.image_name_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragmentView.edit_name.setText("")
            }
        })

        fragmentView.image_num_delete.setOnClickListener(View.OnClickListener {
            fragmentView.edit_num.setText("")
        })

        fragmentView.btn_next.setOnClickListener(View.OnClickListener {
            authentication()
        })
    }

    private fun authentication() {
        // The name is checked first; an invalid name returns before the ID number is validated at
        // all.
        val name = fragmentView.edit_name.text.toString().trim()
        val id = fragmentView.edit_num.text.toString().trim()
        if (!CheckIdCardUtil.checkName(name)) {
            fragmentView.text_invalid.visibility = View.VISIBLE
            fragmentView.text_invalid.text = "姓名填写不正确"
            return
        }
        try {
            if (!CheckIdCardUtil.checkIdCardNum(id)) {
                fragmentView.text_invalid.visibility = View.VISIBLE
                fragmentView.text_invalid.text = "身份证号不正确"
                return
            } else {
                fragmentView.text_invalid.visibility = View.GONE
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Reached after a passing ID check or a caught ParseException; INVISIBLE hides the label
        // but keeps its layout space.
        fragmentView.text_invalid.visibility = View.INVISIBLE

        viewModel.authentication(name, id)
    }
}
