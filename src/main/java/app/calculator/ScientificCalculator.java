/*
 * Builds the scientific keypad on top of BaseCalculator: bindViews looks up each button in the
 * activity's layout and maps it to the text it enters, and setClickListeners then attaches one
 * listener per button. Presses reach the shared token list through onOperatorClick, onNumberClick,
 * onLeftBracketClick and onFunctionClick, which each check the last token before adding a typed
 * Token and echoing the button's text with appendButton. The buttonTexts map, the tokens list and
 * the state field are the state these methods share, and bindViews must run before
 * setClickListeners because the listeners are attached to the fields it fills.
 */
package app.calculator;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.talvalia.myhomeworkanswer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScientificCalculator extends BaseCalculator {

    /**
     * Scientific buttons, assigned only in bindViews; every one except radButton also gets an
     * entry in buttonTexts.
     */
    public Button radButton;
    public Button percentageButton;
    public Button sinButton;
    public Button cosButton;
    public Button tanButton;
    public Button powerButton;
    public Button logButton;
    public Button lnButton;
    public Button leftBracketButton;
    public Button rightBracketButton;
    public Button rootButton;
    public Button factorialButton;
    public Button reciprocalButton;
    public Button piButton;
    public Button eButton;

    public ScientificCalculator(Activity activity) {
        super(activity);
    }

    @Override
    public void bindViews() {
        // Finds the two text views and the basic keypad by resource id; a view missing from the
        // activity's layout leaves its field null, and setClickListeners would then throw on it.
        resultTV = activity.findViewById(R.id.tv_result);
        inputTV = activity.findViewById(R.id.tv_input);

        acButton = activity.findViewById(R.id.button_ac);
        delButton = activity.findViewById(R.id.button_del);
        mButton = activity.findViewById(R.id.button_m);
        divideButton = activity.findViewById(R.id.button_divide);

        button7 = activity.findViewById(R.id.button_7);
        button8 = activity.findViewById(R.id.button_8);
        button9 = activity.findViewById(R.id.button_9);
        multiplyButton = activity.findViewById(R.id.button__multiply);

        button4 = activity.findViewById(R.id.button_4);
        button5 = activity.findViewById(R.id.button_5);
        button6 = activity.findViewById(R.id.button_6);
        minusButton = activity.findViewById(R.id.button_minus);

        button1 = activity.findViewById(R.id.button_1);
        button2 = activity.findViewById(R.id.button_2);
        button3 = activity.findViewById(R.id.button_3);
        plusButton = activity.findViewById(R.id.button_addition);

        backButton = activity.findViewById(R.id.button_back);
        button0 = activity.findViewById(R.id.button_0);
        pointButton = activity.findViewById(R.id.button_point);
        equalButton = activity.findViewById(R.id.button_equal);

        // A new map on every call, so earlier entries are dropped; its keys are the Button objects
        // themselves, which is why listeners can look up the clicked View directly.
        buttonTexts = new HashMap<>();
        buttonTexts.put(button0, "0");
        buttonTexts.put(button1, "1");
        buttonTexts.put(button2, "2");
        buttonTexts.put(button3, "3");
        buttonTexts.put(button4, "4");
        buttonTexts.put(button5, "5");
        buttonTexts.put(button6, "6");
        buttonTexts.put(button7, "7");
        buttonTexts.put(button8, "8");
        buttonTexts.put(button9, "9");
        buttonTexts.put(pointButton, ".");
        buttonTexts.put(plusButton, "+");
        buttonTexts.put(minusButton, "-");
        buttonTexts.put(multiplyButton, "×");
        buttonTexts.put(divideButton, "÷");
        buttonTexts.put(equalButton, "=");

        // The token list and input string are emptied before initInput runs, so a repeated
        // bindViews starts from a blank expression.
        tokens = new ArrayList<>();
        inputText = "";
        initInput();

        // The scientific buttons are looked up only after initInput, and their texts go into the
        // same map below.
        radButton = activity.findViewById(R.id.button_rad);
        sinButton = activity.findViewById(R.id.button_sin);
        cosButton = activity.findViewById(R.id.button_cos);
        tanButton = activity.findViewById(R.id.button_tan);
        powerButton = activity.findViewById(R.id.button_power);

        logButton = activity.findViewById(R.id.button_log);
        lnButton = activity.findViewById(R.id.button_ln);
        leftBracketButton = activity.findViewById(R.id.button_leftbracket);
        rightBracketButton = activity.findViewById(R.id.button_rightbracket);
        rootButton = activity.findViewById(R.id.button_root);

        factorialButton = activity.findViewById(R.id.button_factor);
        reciprocalButton = activity.findViewById(R.id.button_reprocal);
        piButton = activity.findViewById(R.id.button_pai);
        eButton = activity.findViewById(R.id.button_e);
        percentageButton = activity.findViewById(R.id.button_percentage);

        buttonTexts.put(sinButton, "sin");
        buttonTexts.put(cosButton, "cos");
        buttonTexts.put(tanButton, "tan");
        buttonTexts.put(powerButton, "^");
        buttonTexts.put(percentageButton, "%");

        buttonTexts.put(logButton, "lg");
        buttonTexts.put(lnButton, "ln");
        buttonTexts.put(leftBracketButton, "(");
        buttonTexts.put(rightBracketButton, ")");
        buttonTexts.put(rootButton, "√");

        buttonTexts.put(factorialButton, "!");
        // The reciprocal enters the whole string "^(-1)" as one map value, while power enters only
        // "^".
        buttonTexts.put(reciprocalButton, "^(-1)");
        buttonTexts.put(piButton, "π");
        buttonTexts.put(eButton, "e");
    }

    /**
     * A binary operator is accepted only right after a NUM, OPE_NUM or RIGHT_BRACKET token; any
     * other press is ignored. So an operator cannot follow "(" or another operator.
     */
    public void onOperatorClick(View v) {
        if (lastToken().type == Token.TokenType.NUM || lastToken().type == Token.TokenType.OPE_NUM || lastToken().type == Token.TokenType.RIGHT_BRACKET) {
            // The operator is stored as an OPE_OPE token before its text is shown, keeping the
            // token list and the displayed input in step.
            tokens.add(new Token(buttonTexts.get(v), Token.TokenType.OPE_OPE));
            appendButton(v);
        }
    }

    /**
     * A new digit after a finished calculation starts a fresh expression. If the last token is NUM,
     * OPE_NUM or RIGHT_BRACKET, a × is inserted first, so "(1+2)" then π reads "(1+2)×π".
     */
    public void onNumberClick(View v) {
        if (state == CalcState.END) {
            // 如果某次运算结束，则重置状态
            resetState();
        }

        // When a result is on screen it is cleared and no × is added, because the else branch only
        // runs while the input line is showing.
        if (isResultShown()) {
            // 如果当前显示的是结果，不是输入行的字符串，则清空结果
            clearResult();
        } else if (lastToken().type == Token.TokenType.NUM || lastToken().type == Token.TokenType.OPE_NUM || lastToken().type == Token.TokenType.RIGHT_BRACKET) {
            insertOperator(multiplyButton);
        }

        // π and e are OPE_NUM tokens, which the evaluator reads as constants.
        tokens.add(new Token(buttonTexts.get(v), Token.TokenType.OPE_NUM));
        appendButton(v);
    }

    @Override
    public void setClickListeners() {
        // Each button gets its own listener instance built with this calculator; a field left null
        // by bindViews makes its setOnClickListener call throw NullPointerException.
        acButton.setOnClickListener(new ClearInputListener(this));
        delButton.setOnClickListener(new DeleteListener(this));
        mButton.setOnClickListener(new ReplayInputListener(this));
        divideButton.setOnClickListener(new SymbolClickListenerE(this));

        multiplyButton.setOnClickListener(new SymbolClickListenerF(this));
        plusButton.setOnClickListener(new SymbolClickListenerG(this));
        minusButton.setOnClickListener(new SymbolClickListenerH(this));
        button7.setOnClickListener(new TokenClickListenerI(this));

        button8.setOnClickListener(new TokenClickListenerJ(this));
        // The DigitN and Point listeners wired here pass the clicked view's buttonTexts entry
        // straight to appendText, bypassing onNumberClick's token handling.
        button9.setOnClickListener(new Digit9ClickListener(this));
        button4.setOnClickListener(new Digit4ClickListener(this));
        button5.setOnClickListener(new Digit5ClickListener(this));

        button6.setOnClickListener(new Digit6ClickListener(this));
        button1.setOnClickListener(new Digit1ClickListener(this));
        button2.setOnClickListener(new Digit2ClickListener(this));
        button3.setOnClickListener(new Digit3ClickListener(this));

        button0.setOnClickListener(new Digit0ClickListener(this));
        pointButton.setOnClickListener(new PointClickListener(this));
        backButton.setOnClickListener(new BackspaceClickListener(this));
        equalButton.setOnClickListener(new EqualsListener(this));

        powerButton.setOnClickListener(new ScientificListenerG(this));
        percentageButton.setOnClickListener(new ScientificListenerH(this));
        radButton.setOnClickListener(new AngleUnitListener(this));
        sinButton.setOnClickListener(new ScientificListenerJ(this));

        cosButton.setOnClickListener(new ScientificListenerK(this));
        tanButton.setOnClickListener(new ScientificListenerL(this));
        logButton.setOnClickListener(new ScientificListenerM(this));
        lnButton.setOnClickListener(new ScientificListenerN(this));

        rootButton.setOnClickListener(new ScientificListenerO(this));
        leftBracketButton.setOnClickListener(new ClearAllListener(this));
        rightBracketButton.setOnClickListener(new CloseBracketListener(this));
        factorialButton.setOnClickListener(new ScientificListenerC(this));

        reciprocalButton.setOnClickListener(new ScientificListenerD(this));
        piButton.setOnClickListener(new ScientificListenerE(this));
        eButton.setOnClickListener(new ScientificListenerF(this));
    }

    /**
     * Empty override of BaseCalculator's hook, so nothing is released or changed when it is
     * called.
     */
    @Override
    public void onDestroyHook() {

    }

    /**
     * Opens a bracket group. After a RIGHT_BRACKET token, for example, insertOperator runs with
     * the × button before the LEFT_BRACKET token is added, while after a NUM_OPE function token
     * the bracket follows directly.
     */
    public void onLeftBracketClick() {
        if (state == CalcState.END) {
            // 如果某次运算结束，则重置状态
            resetState();
        }

        if (isResultShown()) {
            // 如果当前显示的是结果，不是输入行的字符串，则清空结果
            clearResult();
        } else if (lastToken().type != Token.TokenType.OPE && lastToken().type != Token.TokenType.NUM_OPE && lastToken().type != Token.TokenType.LEFT_BRACKET) {
            insertOperator(multiplyButton);
        }

        // The bracket text comes from the map entry for leftBracketButton rather than from a
        // clicked view, which lets onFunctionClick call this method without a view.
        tokens.add(new Token(buttonTexts.get(leftBracketButton), Token.TokenType.LEFT_BRACKET));
        appendButton(leftBracketButton);
    }


    /**
     * Enters a function such as sin or lg as a NUM_OPE token and then opens its bracket; a
     * preceding NUM, OPE_NUM or RIGHT_BRACKET token first gets insertOperator with the × button,
     * as in onNumberClick.
     */
    public void onFunctionClick(View v) {
        if (state == CalcState.END) {
            // 如果某次运算结束，则重置状态
            resetState();
        }

        if (isResultShown()) {
            // 如果当前显示的是结果，不是输入行的字符串，则清空结果
            clearResult();
        } else if (lastToken().type == Token.TokenType.NUM || lastToken().type == Token.TokenType.OPE_NUM || lastToken().type == Token.TokenType.RIGHT_BRACKET) {
            insertOperator(multiplyButton);
        }

        tokens.add(new Token(buttonTexts.get(v), Token.TokenType.NUM_OPE));
        appendButton(v);

        // Because the last token is now NUM_OPE, the nested onLeftBracketClick adds no ×, so the
        // function token is followed directly by "(".
        onLeftBracketClick();  //同时输入左括号
    }

}
