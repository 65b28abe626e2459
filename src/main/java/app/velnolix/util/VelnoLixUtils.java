/*
 * Static helpers that share no state except the imageBytes field. One group reads app metadata and
 * builds a device identity string from the package manager, build constants and a UUID stored in
 * SharedPreferences. An infix calculator merges digit tokens and then evaluates them with an
 * operand stack and an operator stack, delegating each reduction to applyOperator. Material
 * theming, tint, drawable and animation helpers mostly build on resolveThemeAttr or on
 * AppCompatResources. recognizeMath signs a JSON request that carries imageBytes as base64, posts
 * it over HTTP and parses the reply into a ValueHolder, so callers must set imageBytes before
 * calling it.
 */
package app.velnolix.util;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import app.calculator.Token;
import app.ui.dialog.ValueHolder;
import app.ui.dialog.Placeholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 工具包
 *
 */
public class VelnoLixUtils {

    // 待识别图片的字节数据
    public static byte[] imageBytes;

    public static String getAppLabel(Context context) {
        // The lock on Placeholder.class is shared with getAppVersionName and getAppIcon, so these
        // three package manager lookups never run at the same time.
        synchronized (Placeholder.class) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // labelRes is the string resource id of the manifest label; any failure, such as
                // an unknown package or a missing resource, is printed and turns into a null
                // result.
                int labelRes = packageInfo.applicationInfo.labelRes;
                return context.getResources().getString(labelRes);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static int dpToPx(int dp) {
        // The density comes from the system resources rather than a Context, so it reflects the
        // default display.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates toward zero, e.g. 3 dp at density 2.625 gives 7.875, which becomes 7
        // px.
        return (int) ((float) dp * density);
    }

    public static String getOrCreateUuid(Context context) {
        // The id lives in a private preferences file under the key "uuid"; an empty or absent
        // value triggers generation of a new random UUID.
        SharedPreferences prefs = context.getSharedPreferences("ocr_sdk_uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("uuid", uuid);
            // commit writes synchronously, so any later call, even straight after this one, reads
            // back the same id instead of generating another.
            edit.commit();
        }
        return null == uuid ? "" : uuid;
    }

    public static String getDeviceInfo(Context context) {
        // Produces "Android#<release>#<brand>|<model>|<board>#<uuid>", so the first call on a
        // fresh install also creates and stores the UUID.
        StringBuilder sb = new StringBuilder();
        sb.append("Android#");
        //系统版本
        sb.append(Build.VERSION.RELEASE);
        sb.append("#");
        sb.append(Build.BRAND);
        sb.append("|");
        sb.append(Build.MODEL);
        sb.append("|");
        sb.append(Build.BOARD);
        sb.append("#");
        sb.append(getOrCreateUuid(context));
        return sb.toString();
    }

    public static File getPicFile(Context context) {
        // Only builds the path inside the app-private files directory; the file is neither created
        // nor checked, and every call names the same pic.jpg.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static String getAppVersionName(Context context) {
        synchronized (Placeholder.class) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Holds the same lock as getAppLabel and returns null if the lookup fails.
                return packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static Bitmap getAppIcon(Context context) {
        synchronized (Placeholder.class) {
            ApplicationInfo applicationInfo = null;
            // The application context's package manager is used, so the lookup does not depend on
            // which Activity or service context is passed in.
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // The returned Bitmap is the one behind the icon drawable, and the cast expects that
            // drawable to be a BitmapDrawable.
            return ((BitmapDrawable) packageManager.getApplicationIcon(applicationInfo)).getBitmap();
        }
    }

    public static String evaluateExpression(List<Token> tokenList, Context context)
            throws ArithmeticException {
        // Evaluation runs in two passes: consecutive NUM tokens are first joined into one number,
        // then the operator stack is reduced through applyOperator by precedence. For example, 2 +
        // 3 × 4 leaves + on the stack when × arrives, and the final drain applies × to get 12 and
        // then + to get 14. A malformed sequence that leaves a stack short makes pop throw
        // EmptyStackException.
        Stack<String> operandStack = new Stack<>();// 运算数栈
        Stack<String> operatorStack = new Stack<>();// 运算符栈
        List<Token> tokenTmpList = new ArrayList<>();// 临时记号列表
        // Collects the text of adjacent NUM tokens, e.g. "1" then "2" become "12", so that
        // multi-character numbers reach the evaluator as a single operand.
        String numStr = "";// 数值字符串
        // 将输入的记号串合并为另一个算术表达式记号串，以便进行替换
        for (Iterator<Token> it = tokenList.iterator(); it.hasNext(); ) {
            Token tk = it.next();
            if (tk.type.equals(Token.TokenType.NUM)) {
                numStr = numStr + tk.text;
                continue;
            } else if (numStr != "") {
                tokenTmpList.add(new Token(numStr, Token.TokenType.NUM));
                numStr = "";
            }
            tokenTmpList.add(tk);
        }
        // Emits a number that ends the expression, since no later token would flush it.
        if (numStr != "") {
            tokenTmpList.add(new Token(numStr, Token.TokenType.NUM));
        }
        // 运行算术表达式并返回结果字符串
        for (Iterator<Token> it = tokenTmpList.iterator(); it.hasNext(); ) {
            Token tk = it.next();
            // Operands are pushed as text and only turned into BigDecimal or double inside
            // applyOperator.
            if (tk.type == Token.TokenType.NUM) {
                // 处理运算数
                operandStack.push(tk.text);
            } else if (tk.type == Token.TokenType.OPE_NUM) {
                // 计算pi或者e
                if (tk.text.equals("π"))
                    operandStack.push(String.valueOf(Math.PI));
                else if (tk.text.equals("e"))
                    operandStack.push(String.valueOf(Math.E));
            } else if (tk.type == Token.TokenType.LEFT_BRACKET) {
                // 处理左括号
                operatorStack.push(tk.text);
            } else if (tk.type == Token.TokenType.RIGHT_BRACKET) {
                // 处理右括号
                while (!operatorStack.empty() && !operatorStack.peek().equals("(")) {
                    // Reduces everything back to the matching "(", so the bracketed part collapses
                    // to a single operand.
                    applyOperator(operandStack, operatorStack);
                }
                // Drops the "(" itself; a ")" without a partner just reduces the whole stack.
                if (!operatorStack.empty()) {
                    operatorStack.pop();// 删除左括号
                }
            } else if (tk.type == Token.TokenType.OPE && !tk.text.equals("^")) {
                // 处理加号、减号、乘除号
                if (tk.text.equals("×") || tk.text.equals("÷")) {// 乘/除号
                    // × and ÷ first apply any operator above them other than +, -, or "(", which
                    // makes them left-associative, e.g. 8 ÷ 4 × 2 applies ÷ to get 2 and then × to
                    // get 4.
                    while (!operatorStack.empty() && !operatorStack.peek().equals("+") && !operatorStack.peek().equals("-")
                            && !operatorStack.peek().equals("(")) {// 避免高优先级的运算阻塞栈
                        applyOperator(operandStack, operatorStack);
                    }
                    operatorStack.push(tk.text);
                } else if ((tk.text.equals("+") || tk.text.equals("-"))) {// 加/减号
                    // + and - have the lowest precedence, so they reduce everything down to the
                    // nearest "(", e.g. 5 - 2 + 1 gives 3 and then 4.
                    while (!operatorStack.empty() && !operatorStack.peek().equals("(")) {
                        applyOperator(operandStack, operatorStack);
                    }
                    operatorStack.push(tk.text);
                }
            } else {// 处理^、lg、ln、√、sin、cos、tan、%等运算符
                // This branch takes ^ and every other token type not handled above, such as
                // functions, % and !. They reduce only operators above + - × ÷ and "(", so 2 ^ 3 ^
                // 2 gives (2^3)^2 = 64. A prefix function such as sin waits on the stack until a
                // later reduction applies it to the operand pushed after it.
                while (!operatorStack.empty() && !operatorStack.peek().equals("+") && !operatorStack.peek().equals("-")
                        && !operatorStack.peek().equals("×") && !operatorStack.peek().equals("+")
                        && !operatorStack.peek().equals("÷") && !operatorStack.peek().equals("(")) {
                    applyOperator(operandStack, operatorStack);
                }
                operatorStack.push(tk.text);
            }
        }
        // Applies the remaining operators from the top down; the last operand left on the stack is
        // the result.
        while (!operatorStack.isEmpty()) {// 计算出结果
            applyOperator(operandStack, operatorStack);
        }
        // 删除小数点后方多余的0并返回结果字符串
        String result = operandStack.pop();
        // 处理科学计数法
        result = String.format(Locale.US, "%.12f", Double.parseDouble(result));
        // %.12f rounds to 12 decimals and avoids exponent notation. The loop then strips trailing
        // zeros and, once it reaches it, the dot, stopping at the first other digit. For example,
        // "2.500000000000" becomes "2.5" and "100.000000000000" becomes "100".
        for (int i = result.length() - 1; i > 0; i--) {
            if (result.charAt(i) == '.') {
                result = result.substring(0, i);
                break;
            } else if (result.charAt(i) == '0') {
                result = result.substring(0, i);
            } else {
                break;
            }
        }
        // A tiny negative result such as -1e-13 formats as "-0.000000000000" and is stripped to
        // "-0", so it is reported as "0".
        if (result.equals("-0")) {//处理运算结果极小但可能为负的情况
            result = "0";
        }
        return result;
    }

    /**
     * 从运算符栈弹出一个运算符，对运算数栈执行该运算并压入结果
     */
    public static void applyOperator(Stack<String> operandStack, Stack<String> operatorStack)
            throws ArithmeticException {
        // Binary operators pop the right operand first because it was pushed last; unary ones pop
        // a single value. An operator name not listed here is removed without changing the operand
        // stack.
        String operator = operatorStack.pop();
        if (operator.equals("+")) {
            // The sum is exact in BigDecimal; because addition commutes, the order of the two pops
            // does not matter.
            operandStack.push(new BigDecimal(operandStack.pop()).add(new BigDecimal(operandStack.pop())).toString());
        } else if (operator.equals("-")) {
            // With the stack holding [5, 2], the subtrahend is 2 and the pushed result is 5 - 2 =
            // 3.
            BigDecimal subtrahend = new BigDecimal(operandStack.pop());
            operandStack.push(new BigDecimal(operandStack.pop()).subtract(subtrahend).toString());
        } else if (operator.equals("×")) {
            operandStack.push(new BigDecimal(operandStack.pop()).multiply(new BigDecimal(operandStack.pop())).toString());
        } else if (operator.equals("÷")) {
            BigDecimal divisor = new BigDecimal(operandStack.pop());
            BigDecimal dividend = new BigDecimal(operandStack.pop());
            // An exact divide throws for a non-terminating result, e.g. 1 ÷ 3. The fallback rounds
            // half up at scale 12, giving 0.333333333333. A zero divisor makes both attempts
            // throw, and that ArithmeticException propagates to the caller.
            try {
                operandStack.push(dividend.divide(divisor).toString());
            } catch (ArithmeticException e) {
                // 无限小数时保留12位
                operandStack.push(dividend.divide(divisor, 12, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else if (operator.equals("%")) {
            // Postfix percent divides by 100, e.g. 50 becomes 0.5.
            operandStack.push(new BigDecimal(operandStack.pop()).divide(new BigDecimal(100)).toString());
        } else if (operator.equals("sin")) {
            // Math.sin works in radians, and the double result is pushed as its string form, which
            // BigDecimal can parse later even in exponent notation. A NaN result, such as ln of a
            // negative number, makes a later BigDecimal operation throw NumberFormatException.
            operandStack.push(String.valueOf(Math.sin(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("cos")) {
            operandStack.push(String.valueOf(Math.cos(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("tan")) {
            operandStack.push(String.valueOf(Math.tan(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("^")) {
            // The exponent is on top, so 2 ^ 3 with the stack holding [2, 3] pops 3 first and
            // pushes 8.0.
            double exponent = Double.parseDouble(operandStack.pop());
            operandStack.push(String.valueOf(Math.pow(Double.parseDouble(operandStack.pop()), exponent)));
        } else if (operator.equals("lg")) {
            operandStack.push(String.valueOf(Math.log10(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("ln")) {
            operandStack.push(String.valueOf(Math.log(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("√")) {
            operandStack.push(String.valueOf(Math.sqrt(Double.parseDouble(operandStack.pop()))));
        } else if (operator.equals("!")) {
            // The operand is floored first, and any value up to zero gives 1, e.g. 4.7 becomes 4
            // and the result is 24.0.
            double n = Math.floor(Double.parseDouble(operandStack.pop()));
            double factorial = 1;
            for (int k = 1; k <= n; k++) {
                factorial *= k;
            }
            operandStack.push(String.valueOf(factorial));
        } else if (operator.equals("^(-1)")) {
            // Pushes the reciprocal; for 0 Math.pow returns Infinity rather than throwing.
            operandStack.push(String.valueOf(Math.pow(Double.parseDouble(operandStack.pop()), -1.0)));
        }
    }

    @Nullable
    public static Drawable getDrawableFromArray(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        // A resource id is resolved through AppCompatResources first; a missing id or a null
        // drawable falls back to the TypedArray's own lookup.
        if (a.hasValue(index)) {
            @DrawableRes int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawableCompat = AppCompatResources.getDrawable(context, resourceId);
                if (drawableCompat != null) {
                    return drawableCompat;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // For example, (0,0) to (3,4) returns 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static <T> T requireNonNull(T obj) {
        // Throws a NullPointerException without a message; otherwise returns the argument
        // unchanged.
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static void playAnimatorsTogether(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> animatorItems) {
        // The longest start delay plus duration among the items sets the span of a zero-change
        // ValueAnimator. That animator is inserted at index 0, so the set lasts at least that
        // long; e.g. items (delay 100, duration 200) and (0, 250) give 300. The caller's list is
        // modified and must accept add.
        int numItems = animatorItems.size();
        long totalDuration = 0;
        for (int i = 0; i < numItems; i++) {
            Animator animatorItem = animatorItems.get(i);
            long duration = animatorItem.getStartDelay() + animatorItem.getDuration();
            totalDuration = Math.max(totalDuration, duration);
        }

        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(totalDuration);
        animatorItems.add(0, dummy);
        animatorSet.playTogether(animatorItems);
    }

    public static void checkArgument(boolean b) {
        // Throws an IllegalArgumentException without a message when the condition is false.
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    @NonNull
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // 1 gives a cut corner; 0 and every other value give a rounded one.
        switch (cornerFamily) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    @Nullable
    public static TypedValue resolveThemeAttr(@NonNull Context context, @AttrRes int attrRes) {
        // resolveAttribute follows references because resolveRefs is true; a theme that lacks the
        // attribute yields null instead of an empty TypedValue.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(attrRes, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        // Copies in 4096-byte chunks until read returns -1. An empty stream gives an empty array,
        // and the stream is left open for the caller to close.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int nRead;
        while ((nRead = in.read(data)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }

    @Nullable
    public static ColorStateList getColorStateListFromArray(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        // Works like getDrawableFromArray: a color resource id goes through AppCompatResources,
        // and any other value goes to the TypedArray.
        if (a.hasValue(index)) {
            @ColorRes int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return a.getColorStateList(index);
    }

    @NonNull
    public static Animator createCircularRevealAnimator(
            @NonNull CircularRevealWidget circularRevealWidget, float cx, float cy, float endRadius) {
        // The property animator moves the widget's RevealInfo from its current value to the given
        // centre and end radius.
        ObjectAnimator revealAnimator =
                ObjectAnimator.ofObject(
                        circularRevealWidget,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(cx, cy, endRadius));

        // Before API 21 this property animator is the whole result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // If Build is less than 21 no need to use native anim;
            return revealAnimator;

        } else {
            // From API 21 the native reveal needs the current radius as its start, so the widget
            // must already hold a RevealInfo, and it must also be a View for the cast below.
            CircularRevealWidget.RevealInfo revealInfo = circularRevealWidget.getRevealInfo();
            if (revealInfo == null) {
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
            }
            Animator nativeAnimator =
                    ViewAnimationUtils.createCircularReveal(
                            (View) circularRevealWidget,
                            (int) cx,
                            (int) cy,
                            revealInfo.radius,
                            endRadius);

            AnimatorSet animatorSet = new AnimatorSet();
            // Both animators run together, keeping the widget's RevealInfo in step with the native
            // clip.
            animatorSet.playTogether(revealAnimator, nativeAnimator);

            return animatorSet;
        }
    }

    @ColorInt
    public static int getViewThemeColor(@NonNull View view, @AttrRes int colorAttr) {
        Context context = view.getContext();
        // The view's canonical class name only names the view in the error message if the
        // attribute is missing from the theme.
        String viewName = view.getClass().getCanonicalName();
        return getThemeAttrOrThrow(context, colorAttr, viewName);
    }

    public static boolean getThemeBoolean(@NonNull Context context, @AttrRes int booleanAttr, boolean defaultValue){
        TypedValue typedValue = resolveThemeAttr(context, booleanAttr);
        // Only a value typed as a boolean counts; a missing attribute or one of another type
        // returns defaultValue.
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }

    /**
     * bytes转换int类型
     *
     * @param b              bytes
     * @param iOffset        下标从何处开始
     * @param iInteval       读取的字节数
     * @param isLittleEndian 是否是小端模式
     * @return 转换出来的int类型数值
     */
    public static int bytesToInt(byte[] b,int iOffset,int iInteval,boolean isLittleEndian){
        // The most significant byte is always shifted in first. Big-endian walks forward from
        // iOffset, while little-endian starts at the last byte and steps back. For example, bytes
        // {0x01, 0x02} give 258 big-endian and 513 little-endian. Beyond four bytes the earliest
        // bytes are shifted out of the int.
        int iIdx = iOffset;
        int iStep = 1;
        if (isLittleEndian) {
            iIdx += iInteval - 1;
            iStep = -1;
        }

        int iRc = 0;
        while(iInteval-- > 0){
            iRc = (b[iIdx] & 0xFF) | (iRc << 8);
            iIdx += iStep;
        }
        return iRc;
    }

    /**
     * 计算图片的缩放值
     * <p>
     * height 目标的高度
     * width  目标的宽度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        // options must already hold outWidth and outHeight, as left by a bounds-only decode.
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高度和目标宽高的比率
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Finds the largest power of two that keeps both halved sides at least the requested
            // size. For example, 4000x3000 with a request of 1000x750 gives 2, then 4, then stops,
            // and 4000 / 4 = 1000. If the image is no larger than the request, the result is 1.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // 调用 ITR WebAPI 识别 imageBytes 中的图片
    public static ValueHolder recognizeMath(String imagePath) throws Exception {
        //文档地址https://www.xfyun.cn/doc/words/photo-calculate-recg/API.html

        // 文档错误码code解决办法：https://www.xfyun.cn/document/error-code?code=

        // 私有常量

        final String APP_ID = "YOUR_APP_ID";
        final String API_SECRET = "YOUR_API_SECRET";
        final String API_KEY = "YOUR_API_KEY";
        final String HTTP_METHOD = "POST";
        // The setting itr.url (a system property) points the call at another server, e.g. the stand-in.
        final String HTTP_URL = System.getProperty("itr.url", "https://rest-api.xfyun.cn/v2/itr");
        final String HTTP_PROTOCOL = "HTTP/1.1";
        final String HOST_LABEL_TOKEN = "host";
        final String HOST_VALUE_TOKEN = "host: ";
        final String DATE_LABEL_TOKEN = "date";
        final String DATE_VALUE_TOKEN = "date: ";
        final String REQUEST_LABEL_TOKEN = "request-line";
        final String DIGEST_LABEL_TOKEN = "digest";
        final String DIGEST_VALUE_TOKEN = DIGEST_LABEL_TOKEN + ": ";
        final String HMAC_SHA256_TOKEN = "hmac-sha256";
        final String CHARSET_UTF_8 = "UTF-8";
        final String MAC_SHA_256 = "hmacsha256";
        // Template for the Authorization header: key, algorithm name, the space-separated list of
        // signed headers, and the base64 HMAC signature.
        final String FORMAT_STR = "api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"";
        final String FIELD_LABEL_TOKEN = " ";
        final String LINE_LABEL_TOKEN = "\n";
        final String HEADER_AUTHORIZATION = "Authorization";
        final String HEADER_CONTENT_TYPE = "Content-Type";
        final String HEADER_JSON = "application/json";
        final String HEADER_ACCEPT = "Accept";
        final String HEADER_VERSION = "application/json,version=1.0";
        final String HEADER_HOST = "Host";
        final String HEADER_DATE = "Date";
        final String HEADER_DIGEST = "Digest";
        String result = "";

        //封装请求参数
        JsonObject jsonParams = new JsonObject();
        JsonObject commParamMap = new JsonObject();
        JsonObject businessParamMap = new JsonObject();
        JsonObject dataParamMap = new JsonObject();
        // The body has the shape
        // {"common":{"app_id"},"business":{"ent":"math-arith","aue":"raw"},"data":{"image":<base64>}},
        // and the image bytes come from the static imageBytes field, not from imagePath.
        commParamMap.addProperty("app_id", APP_ID);
        businessParamMap.addProperty("ent", "math-arith");
        businessParamMap.addProperty("aue", "raw");
        String base64ImageContent = null;
        // Both branches produce standard base64 without line breaks; the android.util encoder is
        // used below API 26, where java.util.Base64 is absent.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
            // API level 26.
            base64ImageContent = android.util.Base64.encodeToString(imageBytes, android.util.Base64.NO_WRAP);
        }
        else{
            base64ImageContent = java.util.Base64.getEncoder().encodeToString(imageBytes);
        }
        dataParamMap.addProperty("image", base64ImageContent);

        jsonParams.add("common", commParamMap);
        jsonParams.add("business", businessParamMap);
        jsonParams.add("data", dataParamMap);

        String paramJsonStr;
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // The body is serialized once, and this exact string is both hashed for the Digest
            // header and sent, so the digest matches the bytes on the wire.
            jsonWriter.setLenient(true);
            new Gson().getAdapter(JsonElement.class).write(jsonWriter, jsonParams);
            paramJsonStr = stringWriter.toString();
        } catch (IOException e) {
            // Writing to a StringWriter does not raise IOException, so reaching this line would
            // break an assumption rather than report a normal failure.
            throw new AssertionError(e);
        }

        //HashMap是一个散列表，它存储的内容是键值对(key-value)映射
        HashMap<String, String> header = new HashMap<String, String>();
        String digest = "";
        URL url = new URL(HTTP_URL);//建立URL管道
        //获取当前日期并格式化
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        // The date is formatted in GMT with US month and day names, and the same string goes into
        // both the signed text and the Date header; a separate call for each could produce
        // different seconds.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));              //设置GMT时区
        String date = format.format(new Date());

        System.out.println("【ITR WebAPI date】\n" + date);
        /* --------请求数据 构造digest--------*/
        digest += "SHA-256=";
        String digestBase64 = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // The SHA-256 covers the UTF-8 body bytes; if hashing fails, the header is sent as
            // just "SHA-256=".
            instance.update(paramJsonStr.getBytes("UTF-8"));
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
                // API level 26.
                digestBase64 = android.util.Base64.encodeToString(instance.digest(), android.util.Base64.NO_WRAP);
            }
            else{
                digestBase64 = java.util.Base64.getEncoder().encodeToString(instance.digest());
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        digest += digestBase64;
        System.out.println("【ITR WebAPI digestBase64】\n" + digest);

        /* --------请求头参数 按照HTTP标准添加req header参数，构造authorization--------*/
        /* step1 添加host date request-line */
        StringBuilder builder = new StringBuilder();
        // The signed text is four lines: "host: <host>", "date: <date>", "POST <path> HTTP/1.1"
        // and "digest: SHA-256=<b64>", with no final newline. Their order has to match the "host
        // date request-line digest" list placed in the Authorization header.
        builder.append(HOST_VALUE_TOKEN).append(url.getHost()).append(LINE_LABEL_TOKEN);
        builder.append(DATE_VALUE_TOKEN).append(date).append(LINE_LABEL_TOKEN);
        builder.append(HTTP_METHOD).append(FIELD_LABEL_TOKEN).append(url.getPath()).append(FIELD_LABEL_TOKEN).append(HTTP_PROTOCOL).append(LINE_LABEL_TOKEN);
        builder.append(DIGEST_VALUE_TOKEN).append(digest); //digest生成
        System.out.println("【ITR WebAPI builder】\n" + builder);

        String signatureBase64 = "";
        /* step2 hamc-sha256加密 */
        Charset charset = Charset.forName(CHARSET_UTF_8);
        //获取加密器对象
        Mac mac = Mac.getInstance(MAC_SHA_256);
        //设置加密key
        SecretKeySpec spec = new SecretKeySpec(API_SECRET.getBytes(charset), MAC_SHA_256);
        mac.init(spec);
        //加密并编码
        byte[] shaStr = mac.doFinal(builder.toString().getBytes(charset));
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
            // API level 26.
            signatureBase64 = android.util.Base64.encodeToString(shaStr, android.util.Base64.NO_WRAP);
        }
        else{
            signatureBase64 = java.util.Base64.getEncoder().encodeToString(shaStr);
        }

        /* step3 构造authorization */
        String authorization = String.format(FORMAT_STR, API_KEY, HMAC_SHA256_TOKEN,
                HOST_LABEL_TOKEN.concat(FIELD_LABEL_TOKEN).concat(DATE_LABEL_TOKEN).concat(FIELD_LABEL_TOKEN).concat(REQUEST_LABEL_TOKEN).concat(FIELD_LABEL_TOKEN).concat(DIGEST_LABEL_TOKEN),
                signatureBase64);
        /*------------拼接HTTP header字符串---------*/
        header.put(HEADER_AUTHORIZATION, authorization);
        // Host, Date and Digest carry the same values that were signed; a HashMap sends them in no
        // fixed order, which does not affect the signature.
        header.put(HEADER_CONTENT_TYPE, HEADER_JSON);
        header.put(HEADER_ACCEPT, HEADER_VERSION);
        header.put(HEADER_HOST, url.getHost());
        header.put(HEADER_DATE, date);
        header.put(HEADER_DIGEST, digest);
        /**------建立URL管道对象，添加header请求头并发送数据-----**/
        Map<String, Object> reply = new HashMap<>();
        HttpURLConnection urlCon;
        try {
            //打开HTTP链接
            urlCon = (HttpURLConnection) url.openConnection();
            //设置请求头的属性
            Set<String> headerSet = header.keySet();
            for (String key : headerSet) {
                String value = header.get(key);
                urlCon.setRequestProperty(key, value);
            }
            //允许向连接写入数据
            urlCon.setDoOutput(true);
            //表示数据是否可从该打开的连接读取
            urlCon.setDoInput(true);

            /**-----------向url输出流中写数据---------**/
            PrintWriter printWriter = new PrintWriter(urlCon.getOutputStream());
            // The body is sent as paramJsonStr.
            printWriter.print(paramJsonStr); //写数据
            // The flush pushes the buffered body into the connection before getResponseCode sends
            // the request; the writer is not closed here.
            printWriter.flush();
            /**----------读取数据------------**/
            if (HttpURLConnection.HTTP_OK == urlCon.getResponseCode()) {
                // A 200 reply marked audio/mpeg is kept as raw bytes together with its sid header;
                // any other 200 reply is read as text, with the lines joined and the line breaks
                // dropped.
                if ("audio/mpeg".equals(urlCon.getHeaderField(HEADER_CONTENT_TYPE))) {//音频数据
                    InputStream in = urlCon.getInputStream();
                    byte[] audioData = readAllBytes(in);
                    reply.put(HEADER_CONTENT_TYPE, "audio/mpeg");
                    reply.put("sid", urlCon.getHeaderField("sid"));
                    reply.put("body", audioData);
                } else {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
                    String line;
                    while ((line = in.readLine()) != null) {
                        result += line;
                    }
                    reply.put(HEADER_CONTENT_TYPE, "text/plain");
                    reply.put("body", result);
                }
            } else {
                // For a non-200 status, only the first line of the error stream is logged, and the
                // null reply leads to the final null return.
                BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getErrorStream()));
                String line = in.readLine();
                System.out.println("Http 请求失败，状态码：" + urlCon.getResponseCode() + "，错误信息：" + line);
                reply = null;
            }
        } catch (Exception e) {
            // Any exception during the exchange is printed and also yields a null reply.
            System.out.println("~~~~~~~ in HttpUtil.doPost2: got Exception: ");
            e.printStackTrace();
            reply = null;
        }

        System.out.println("~~~~~~~~in WebITR.call_itr: image_path = " + imagePath);

        if (reply != null) {
            result = reply.get("body").toString();
            System.out.println("【ITR WebAPI 接口调用结果】\n" + result);
            // 解析返回数据
            ValueHolder response;
            //Gson：把Json字符串转成Java对象，需要知道是哪个类
            Gson gson = new Gson();

            Object parsed = null;
            // Parses leniently. A document with no content before its end leaves parsed null; one
            // that ends partway, or any other read failure, becomes a JsonSyntaxException.
            if (result != null) {
                StringReader stringReader = new StringReader(result);
                JsonReader jsonReader = new JsonReader(stringReader);
                boolean oldLenient = jsonReader.isLenient();
                jsonReader.setLenient(true);
                boolean isEmpty = true;
                try {
                    jsonReader.peek();
                    isEmpty = false;
                    parsed = gson.fromJson(jsonReader, ValueHolder.class);
                } catch (EOFException e) {
                    // 空文档得到null，读取中途结束则报错
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } finally {
                    // The previous leniency is restored, so the trailing-content check below runs
                    // under the reader's original setting.
                    jsonReader.setLenient(oldLenient);
                }
                if (parsed != null) {
                    // 确认整个文档都已读完
                    try {
                        // After a value is read, anything left in the text other than the document
                        // end is rejected, e.g. "{...} x" fails instead of being ignored.
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            Class<?> wrapperType = Primitives.wrap(ValueHolder.class);
            // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked cast of
            // the parsed object to ValueHolder.
            response = (ValueHolder) (wrapperType == null ? ValueHolder.class : wrapperType).cast(parsed);
            // A nonzero code is the service's error code and only logged; the holder is still
            // returned.
            if (response.code != 0) {
                System.out.println("请前往https://www.xfyun.cn/document/error-code?code=" + response.code + "查询解决办法");
            }
            return response;
        }
        System.out.println("调用失败！请根据错误信息检查代码，接口文档：https://www.xfyun.cn/doc/words/photo-calculate-recg/API.html");

        // Reached only when the request threw or the status was not 200.
        return null;
    }

    /**
     * 更新阴影
     *drawable 阴影的ShapeDrawable
     */
    public static void updateElevation(@NonNull View view, @NonNull MaterialShapeDrawable drawable){
        // Runs only when the drawable has elevation overlay enabled.
        boolean parentRequired = drawable.isElevationOverlayEnabled();
        if (parentRequired) {
            float elevation = 0;
            View current = view;
            ViewParent next = view.getParent();
            // Adds up the elevation of every ancestor that is a View, excluding the view itself,
            // e.g. a parent at 4 and a grandparent at 2 give 6.
            while (next instanceof View) {
                current = (View) next;
                elevation += ViewCompat.getElevation(current);
                next = current.getParent();
            }
            // The setter is called only when the sum changes, which avoids needless updates on
            // repeated calls.
            if (elevation != drawable.getParentAbsoluteElevation()) {
                drawable.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * 设置背景的插值
     * interpolation 插值
     */
    public static void setInterpolation(@NonNull View view, float interpolation){
        Drawable background = view.getBackground();
        // Backgrounds of any other drawable type are ignored, and the setter is called only when
        // the value differs.
        if(background instanceof MaterialShapeDrawable){
            MaterialShapeDrawable mdBackground = (MaterialShapeDrawable) background;
            if (mdBackground.getInterpolation() != interpolation) {
                mdBackground.setInterpolation(interpolation);
            }
        }
    }

    /**
     * 线性插值算法
     * startValue 开始值
     * endValue 结束值
     * fraction 权重
     */
    public static float lerp(float startValue, float endValue, float fraction){
        // The fraction is not clamped: 0 gives startValue and 1 gives endValue, e.g. fraction 0.25
        // from 0 to 8 gives 2.
        return fraction * endValue + (1.0f - fraction) * startValue;
    }

    @ColorInt
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, @FloatRange(from = 0, to = 1) float ratio){
        // color2's alpha is scaled by ratio before it is layered over color1. Ratio 0 makes color2
        // fully transparent and returns color1, while 0.5 on an opaque color2 gives alpha
        // round(127.5) = 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio)), color1);
    }

    /**
     * ColorInt int
     * context context
     * attributeResId 属性id
     * errorMessageComponent errorMessageComponent
     */
    @ColorInt
    public static int getThemeAttrOrThrow(
            @NonNull Context context, @AttrRes int attributeResId, @NonNull String errorMessageComponent) {
        // When resolveThemeAttr finds nothing, the error names the caller-supplied component and
        // the attribute's resource name; otherwise the resolved data is returned whatever its
        // type.
        TypedValue value = resolveThemeAttr(context, attributeResId);
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You "
                                    + "can either set the attribute in your theme or update your theme to inherit from "
                                    + "Theme.MaterialComponents (or a descendant).",
                            errorMessageComponent, context.getResources().getResourceName(attributeResId)));
        }
        return value.data;
    }

    /** Returns a ColorFilter that uses the given color {@code state} and filter {@code mode}. */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(
            @NonNull Drawable drawable,
            @Nullable ColorStateList tint,
            @Nullable PorterDuff.Mode tintMode
    ) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // The tint's color for the drawable's current state is used, with transparent when no
        // state matches; a null tint or a null mode yields no filter.
        return new PorterDuffColorFilter(
                tint.getColorForState(drawable.getState(), Color.TRANSPARENT), tintMode);
    }

    /** Returns a tint mode for the provided {@code attributeId}. */
    public static PorterDuff.Mode parseTintMode(int attributeId, PorterDuff.Mode defaultMode) {
        // Only the six listed codes are recognized; any other value, such as 0, returns
        // defaultMode.
        switch (attributeId) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    @ColorInt
    public static int getThemeColorOrDefault(@NonNull Context context, @AttrRes int attributeResId, @ColorInt int defaultValue){
        TypedValue typedValue = resolveThemeAttr(context, attributeResId);
        // Unlike getThemeAttrOrThrow, a missing attribute returns defaultValue, and the resolved
        // data is returned without checking its type.
        if(typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    public static boolean isRtl(View view){
        // ViewCompat reports the resolved layout direction, so this returns true only for
        // right-to-left.
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Nullable
    public static ColorStateList getTintColorStateList(
            @NonNull Context context, @NonNull TintTypedArray a, @StyleableRes int index) {
        // Same resolution order as getColorStateListFromArray, but for AppCompat's TintTypedArray.
        if (a.hasValue(index)) {
            @ColorRes int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return a.getColorStateList(index);
    }

    /** Writes {@code parent} to {@code jsonWriter}. */
    public static void writeJson(JsonElement parent, JsonWriter jsonWriter) throws IOException {
        // A new Gson serializes the JsonElement tree, and the caller's writer settings, such as
        // leniency, are left as they are.
        new Gson().getAdapter(JsonElement.class).write(jsonWriter, parent);
    }

}
