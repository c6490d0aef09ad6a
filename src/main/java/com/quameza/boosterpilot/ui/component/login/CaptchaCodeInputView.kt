/*
 * Collects a six-digit numeric code through one invisible EditText and mirrors it into six
 * read-only TextView cells. A tap on the root layout focuses the hidden field and raises the
 * keyboard. Every text change passes through the TextWatcher, which redraws the cells, hides the
 * keyboard once six digits are present and hands the text to the registered listener. The hidden
 * field's text is the only stored copy of the code, so getCode, clearCode and the cells all read
 * or write it.
 */
package com.quameza.boosterpilot.ui.component.login

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.quameza.boosterpilot.R

/**
 * 6位验证码输入框视图
 * 
 * 功能：
 * 1. 显示6个独立的输入框，每个框显示一位数字
 * 2. 点击输入框区域自动激活键盘并聚焦到隐藏的EditText
 * 3. 通过TextWatcher监听EditText输入变化，更新对应输入框显示
 * 4. 输入满6位时自动隐藏键盘，点击键盘"完成"按钮也可隐藏键盘
 * 5. 支持删除操作，从右到左逐位删除
 * 6. 当前输入位置会显示选中状态
 */
class CaptchaCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 6个输入框的显示TextView列表，用于显示每个位置的数字
    private val displayCells: List<TextView>
    
    // 隐藏的EditText，用于实际接收键盘输入
    private val hiddenInput: EditText
    
    // 验证码变化监听器
    private var onCodeChangedListener: ((String) -> Unit)? = null

    init {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_captcha_code_input, this, true)
        
        // 找到6个显示框并设置初始状态
        displayCells = listOf<TextView>(
            findViewById(R.id.tv_code_1),
            findViewById(R.id.tv_code_2),
            findViewById(R.id.tv_code_3),
            findViewById(R.id.tv_code_4),
            findViewById(R.id.tv_code_5),
            findViewById(R.id.tv_code_6)
        )
        // Each cell is display-only, so it neither takes focus nor consumes the tap; the tap
        // reaches the root click handler, and no separate editor opens on the cell.
        for (cell in displayCells) {
            // 禁用这些TextView的所有输入交互，它们只用于显示
            cell.isFocusable = false
            cell.isFocusableInTouchMode = false
            cell.isClickable = false
            cell.isLongClickable = false
            cell.keyListener = null
            cell.isSelected = false
            cell.setTextIsSelectable(false)
            cell.isCursorVisible = false
            // A one-character length filter keeps each cell to a single digit even if text is set
            // on it directly.
            cell.filters = arrayOf(InputFilter.LengthFilter(1))
            cell.text = ""
        }
        
        // 初始化隐藏的EditText
        hiddenInput = findViewById(R.id.et_hidden_input)
        // The field is fully transparent but still laid out, so it can hold focus and receive
        // keyboard input while only the cells are seen.
        hiddenInput.alpha = 0f
        hiddenInput.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the code at six characters, and TYPE_CLASS_NUMBER makes the keyboard offer digits.
        hiddenInput.filters = arrayOf(InputFilter.LengthFilter(6))
        hiddenInput.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN

        // 监听键盘"完成"按钮，点击后隐藏键盘
        hiddenInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                true
            } else {
                false
            }
        }

        // 核心逻辑：监听EditText的文本变化，更新显示然后隐藏键盘
        hiddenInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                // 确保输入不超过6位
                val filtered = if (value.length > 6) value.substring(0, 6) else value
                // If a longer value gets through, the text is cut back to six characters and this
                // pass returns early. The setText call fires this watcher again with the shortened
                // text, and that second pass updates the cells and the listener.
                if (filtered != value) {
                    hiddenInput.setText(filtered)
                    hiddenInput.setSelection(filtered.length)
                    return
                }
                // 更新显示框
                updateDisplayCells(filtered)
                // 输入满6位时隐藏键盘
                if (filtered.length == 6) {
                    // The listener below is still notified after the keyboard hides, so it
                    // receives the full six-digit code.
                    hideKeyboard()
                }
                // 通知外部验证码变化
                onCodeChangedListener?.invoke(filtered)
            }
        })
        // 按键事件不做拦截，交由EditText默认处理
        hiddenInput.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                false
            } else {
                false
            }
        }

        // 点击输入框区域时请求焦点并显示键盘
        findViewById<View>(R.id.cl_captcha_root).setOnClickListener {
            // Focus is requested first, so the keyboard opens for the hidden field that actually
            // receives the digits.
            hiddenInput.requestFocus()
            showKeyboard(hiddenInput)
        }
        
        // 初始化显示
        clearCode()
    }

    /** 隐藏软键盘 */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    /** 显示软键盘 */
    private fun showKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /** 更新显示框内容，并标记当前输入位置 */
    private fun updateDisplayCells(code: String) {
        // With code "123", cells 0 to 2 show 1, 2 and 3, cell 3 is selected and the rest are
        // empty. With six digits no index equals 6, so no cell is selected.
        displayCells.forEachIndexed { index, cell ->
            val char = if (index < code.length) code[index].toString() else ""
            // 只有文本变化时才更新，避免重复设置
            if (cell.text.toString() != char) {
                cell.text = char
            }
            // 标记当前应该输入的位置（即code.length位置）
            if (index == code.length) {
                cell.isSelected = true
            } else {
                cell.isSelected = false
            }
        }
    }

    /** 清空验证码 */
    fun clearCode() {
        // setText runs the watcher, so a listener, if one is set, is notified with an empty code;
        // the cells are then redrawn directly as well.
        hiddenInput.setText("")
        updateDisplayCells("")
    }

    /** 获取当前验证码 */
    fun getCode(): String = hiddenInput.text.toString()

    /** 设置验证码变化监听器 */
    fun setOnCodeChangedListener(listener: (String) -> Unit) {
        // The listener is called at once with the current code, so the caller gets the starting
        // state without waiting for a keystroke.
        onCodeChangedListener = listener
        listener(getCode())
    }
}
