/*
 * Pairs the text of one input element with its TokenType; the calculator listeners add, inspect
 * and remove these tokens by their type.
 */
package app.calculator;

public class Token {

    public String text;
    public TokenType type;

    public Token(String text, TokenType type) {
        this.text = text;
        this.type = type;
    }

    public enum TokenType {
        NUM,        // 数字
        OPE,        // 操作符
        OPE_NUM,
        NUM_OPE,
        OPE_OPE,
        LEFT_BRACKET,
        RIGHT_BRACKET,
    }
}
