/*
 * Robolectric tests that open MathSearchActivity, press its buttons through characters mapped to
 * view ids, run the main looper, and compare the result and input text views. They cover
 * evaluation order, postfix keys, implicit multiplication, π, error toasts, and the delete, clear
 * and recall keys.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.talvalia.myhomeworkanswer.MathSearchActivity;
import com.talvalia.myhomeworkanswer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The calculator screen driven through its own keys, as a user types. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Maps a key character to its button id; letters stand for keys that have no single symbol: r
     * presses button_reprocal (4r= gives 0.25), p types π, D deletes, C clears and M recalls.
     */
    private static final Map<Character, Integer> KEYS = new HashMap<>();

    static {
        int[] digits = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        // '0' + i gives the digit characters in order, each paired with the button at the same
        // index.
        for (int i = 0; i < 10; i++) {
            KEYS.put((char) ('0' + i), digits[i]);
        }
        KEYS.put('+', R.id.button_addition);
        KEYS.put('-', R.id.button_minus);
        KEYS.put('×', R.id.button__multiply);
        KEYS.put('÷', R.id.button_divide);
        KEYS.put('^', R.id.button_power);
        KEYS.put('!', R.id.button_factor);
        KEYS.put('r', R.id.button_reprocal);
        KEYS.put('p', R.id.button_pai);
        KEYS.put('(', R.id.button_leftbracket);
        KEYS.put(')', R.id.button_rightbracket);
        KEYS.put('=', R.id.button_equal);
        KEYS.put('D', R.id.button_del);
        KEYS.put('C', R.id.button_ac);
        KEYS.put('M', R.id.button_m);
    }

    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh activity;
     * setup() runs create, start and resume.
     */
    private final MathSearchActivity activity = Robolectric.buildActivity(MathSearchActivity.class).setup().get();

    private String type(String keys) {
        for (char key : keys.toCharArray()) {
            // KEYS.get gives null for an unmapped character, and unboxing that null throws, so
            // only mapped characters may be typed.
            activity.findViewById(KEYS.get(key)).performClick();
        }
        // Idling runs anything the clicks posted before the result is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    private String input() {
        return ((TextView) activity.findViewById(R.id.tv_input)).getText().toString();
    }

    @Test
    public void keysComputeTheExpression() {
        // × binds tighter: 30×2 is 60, plus 12 gives 72; the input view keeps the whole
        // expression, = included.
        assertEquals("72", type("12+30×2="));
        assertEquals("12+30×2=", input());
        // a new key after a result starts a new expression
        assertEquals("9", type("(1+2)×3="));
        // 2^10 is 1024 and 5! is 120; whole results show no decimal part.
        assertEquals("1024", type("2^10="));
        assertEquals("120", type("5!="));
    }

    @Test
    public void precedenceAndPostfixKeys() {
        assertEquals("14", type("2+3×4="));
        // Equal precedence goes left to right: 8÷2 is 4, ×3 gives 12; 8-3 is 5, +1 gives 6.
        assertEquals("12", type("8÷2×3="));
        assertEquals("6", type("8-3+1="));
        assertEquals("0.25", type("4r="));
        // a digit after ")" multiplies
        assertEquals("6", type("(1+1)3="));
        // 0! is 1; 13! = 6227020800 is larger than the int range, so the result must not pass
        // through a 32-bit int.
        assertEquals("1", type("0!="));
        assertEquals("6227020800", type("13!="));
    }

    @Test
    public void piTakesPostfixKeysAndMultipliesImplicitly() {
        // Two π keys in a row gain an implicit ×, and π×π = 9.8696044010893… shows rounded to 12
        // decimals.
        assertEquals("9.869604401089", type("pp="));
        assertEquals("π×π=", input());
        // The factorial of π comes out as 6, the same as 3!.
        assertEquals("6", type("p!="));
    }

    @Test
    public void divisionByZeroAndMalformedExpressionToast() {
        // Dividing by zero raises a toast instead of a result.
        type("7÷0=");
        assertEquals("0不能为除数！", ShadowToast.getTextOfLatestToast());
        // After the error, C leaves the result view empty.
        assertEquals("", type("C"));
        // 1+= with no right operand raises the malformed-expression toast.
        type("C1+=");
        assertEquals("表达式不正确！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void operatorsDeleteClearAndReplay() {
        // No toast yet, since each test starts with a fresh Robolectric environment.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Operators with nothing before them are not entered.
        type("+×");
        assertEquals("", input());
        // The repeated operator leaves a single +, and D removes the last character, the 3.
        type("12++3D");
        assertEquals("12+", input());
        // Three deletes take 12+ down to nothing.
        type("DDD");
        assertEquals("", input());
        assertEquals("25", type("5×5="));
        // AC clears the result, then the input; M brings back the last result
        type("CC2×M");
        // M inserts the last result, 25, after 2×, and = then gives 50.
        assertEquals("2×25", input());
        assertEquals("50", type("="));
    }
}
