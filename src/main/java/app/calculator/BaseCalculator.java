/*
 * Holds a keypad's input as a list of Token objects beside the text in inputTV, and moves through
 * CalcState as keys arrive. Subclasses supply the views and listeners, and their handlers call
 * appendText for number characters, onSymbolClick for operators and showResult once they have a
 * value. insertOperator and appendText each add a token together with its text, so inputText stays
 * equal to the tokens' texts joined in order; removeLastToken relies on this when it rebuilds the
 * text. clearInput or resetState must run before any other input method, because tokens and
 * inputText start out null.
 */
package app.calculator;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keypad base: binds the views and listeners of a subclass on construction, and keeps the input
 * as a token list beside the text shown in inputTV. The result goes to resultTV.
 */
public abstract class BaseCalculator {

    public enum CalcState {
        INIT,   // 空输入
        INPUT,  // 正在输入
        END,    // 某次运算结束
    }

    public Activity activity;
    public Context context;

    public TextView resultTV;
    public TextView inputTV;

    public Button acButton;
    public Button delButton;
    public Button mButton;
    public Button divideButton;
    public Button multiplyButton;
    public Button minusButton;
    public Button plusButton;
    public Button backButton;
    public Button pointButton;
    public Button equalButton;
    public Button button0;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;

    /**
     * Maps each button to its text, which serves both as the token text and as the characters
     * added to inputText for that button.
     */
    public HashMap<View, String> buttonTexts;
    /**
     * Starts with the empty OPE token from initInput, which lastToken relies on.
     */
    public List<Token> tokens;
    public String inputText;
    // 上次运算的结果，M键重放
    public String lastInput = "";
    /**
     * initInput sets INIT, updateState sets INPUT and showResult sets END; appendText reads END to
     * start a fresh expression.
     */
    public CalcState state;

    /**
     * bindViews and setClickListeners run inside this constructor, before a subclass's own field
     * initialisers, so they may only use fields they assign themselves or the two set just above.
     */
    public BaseCalculator(Activity activity) {
        this.activity = activity;
        this.context = activity;
        bindViews();
        setClickListeners();
    }

    public abstract void bindViews();

    public abstract void setClickListeners();

    public abstract void onDestroyHook();

    /**
     * Starts an empty input. The list holds an empty OPE token at its head, so the start behaves
     * as after an operator: an operand may follow, an operator may not.
     */
    public void initInput() {
        tokens.add(new Token("", Token.TokenType.OPE));
        // inputText must already be set; clearInput sets it to "" just before calling this.
        inputTV.setText(inputText);
        state = CalcState.INIT;
    }

    public void clearInput() {
        // The list is replaced rather than emptied, and initInput then puts back the head token
        // and shows the empty text.
        tokens = new ArrayList<>();
        inputText = "";
        initInput();
    }

    public void resetState() {
        // Only the input is reset. The result text and lastInput stay as they were, and appendText
        // clears the result in a separate step.
        clearInput();
    }

    public void clearResult() {
        resultTV.setText("");
    }

    public void updateState() {
        state = CalcState.INPUT;
    }

    public Token lastToken() {
        // This throws if the list is empty, so the head token must stay in place.
        return tokens.get(tokens.size() - 1);
    }

    public boolean isResultShown() {
        // Any non-empty result text counts, whatever it says.
        return resultTV.getText().length() > 0;
    }

    public void insertOperator(View v) {
        // v must be a key of buttonTexts; the token and the text both take its string.
        tokens.add(new Token(buttonTexts.get(v), Token.TokenType.OPE));
        appendButton(v);
    }

    public void appendButton(View v) {
        // This adds text but no token. Called alone, it leaves inputText ahead of the token list
        // until removeLastToken rebuilds the text from the tokens.
        inputText = inputText + buttonTexts.get(v);
        inputTV.setText(inputText);
    }

    /**
     * Adds one character of a number. Digits are NUM tokens, joined into one operand when the
     * expression is evaluated; after ")" or π/e a × goes in first.
     */
    public void appendText(String text) {
        // After a finished calculation, the first digit starts a new expression and the tokens go
        // back to just the head token.
        if (state == CalcState.END) {
            resetState();
        }
        // The result check comes first, so no × is inserted while a result is shown. For example,
        // in END with "5" shown, typing 3 resets the input, clears "5" and leaves the input as
        // "3".
        if (isResultShown()) {
            clearResult();
        } else if (lastToken().type == Token.TokenType.RIGHT_BRACKET || lastToken().type == Token.TokenType.OPE_NUM) {
            // Example: with the tokens "", "(", "2", ")" and no result shown, typing 3 adds a ×
            // token first, so the input reads "(2)×3", using the multiply button's own text.
            insertOperator(multiplyButton);
        }
        // Each character is its own NUM token, so "12" is two tokens.
        tokens.add(new Token(text, Token.TokenType.NUM));
        inputText = inputText + text;
        inputTV.setText(inputText);
        updateState();
    }

    public Token removeLastToken() {
        // The removed token is handed back to the caller, and the text is rebuilt from the
        // remaining tokens rather than cut.
        Token token = tokens.remove(tokens.size() - 1);
        inputText = getAllList();
        inputTV.setText(inputText);
        return token;
    }

    /** The tokens' texts in order, as the input reads. */
    public String getAllList() {
        StringBuilder sb = new StringBuilder();
        for (Token token : tokens) {
            sb.append(token.text);
        }
        return sb.toString();
    }

    /**
     * + − × ÷ and ^: accepted only where an operand has ended, not at the start, after another
     * operator, after a function name or after "(".
     */
    public void onSymbolClick(View v) {
        // Example: at the start the last token is the empty OPE, so "+" is ignored; after "2"
        // (NUM) it is added. The state is not checked, so an operator pressed after a result
        // continues the previous tokens.
        Token.TokenType type = lastToken().type;
        if (type != Token.TokenType.OPE && type != Token.TokenType.NUM_OPE && type != Token.TokenType.LEFT_BRACKET) {
            insertOperator(v);
            updateState();
        }
    }

    public void showResult(String result) {
        // The tokens are left untouched. END makes the next digit start over, and the result text
        // stays visible until then.
        resultTV.setText(result);
        lastInput = result;
        state = CalcState.END;
    }
}
