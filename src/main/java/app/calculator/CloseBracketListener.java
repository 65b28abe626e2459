/*
 * Appends a right bracket token and its button text to the scientific panel, first dropping a
 * trailing operator so the bracket never follows one.
 */
package app.calculator;

import android.view.View;

public class CloseBracketListener implements View.OnClickListener {
    public final ScientificCalculator panel;

    public CloseBracketListener(ScientificCalculator panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // For example, tokens "3","+" become "3" before the bracket is added, giving "3)".
        if (panel.lastToken().type == Token.TokenType.OPE) {
            panel.removeLastToken();
        }
        panel.tokens.add(new Token(panel.buttonTexts.get(panel.rightBracketButton), Token.TokenType.RIGHT_BRACKET));
        panel.appendButton(panel.rightBracketButton);
    }
}
