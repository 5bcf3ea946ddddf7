/*
 * Checks the string rules of MethodsPool and the evaluation in Main.calc directly, without the
 * activity, and checks that Main.main prints each argument's result.
 */
package org.example.CalculatorSimple;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that the keypad rests on, beyond the paths its own tests take. */
public class EngineTest {

    @Test
    public void methodsPoolEdgeRules() {
        assertEquals("(2)×", MethodsPool.Expr_Check("(2)"));
        assertEquals("5+3", MethodsPool.CorrectExpr("5+3÷"));
        assertEquals("5.0", MethodsPool.CorrectExpr("5."));
        assertNull(MethodsPool.EqualCode(null));
        assertEquals("-", MethodsPool.EqualCode("-"));
        assertEquals("4", MethodsPool.Zero_Cut("4.00"));
        assertEquals("0", MethodsPool.Zero_Cut("0000"));
        assertEquals("0.", MethodsPool.DotCode("5%"));
        assertEquals("0", MethodsPool.ArrowCode(null));
    }

    @Test
    public void calcOrderSignsAndExponents() {
        assertEquals("12", Main.calc("2+3*4-6/3"));
        assertEquals("2", Main.calc("8/2/2"));
        assertEquals("5", Main.calc("10-2-3"));
        assertEquals("-5", Main.calc("-2-3"));
        assertEquals("1", Main.calc("-2+3"));
        // % takes a percentage of the next number: 50%8 is 4, so 2+4 gives 6.0.
        assertEquals("6.0", Main.calc("2+50%8"));
        assertEquals("1.5E-7", Main.calc("1.5E-7"));
        // Large results use exponent form with nine decimals, which hides the added 1.
        assertEquals("1.000000000E+10", Main.calc("1E+10+1"));
        // Only the reduced operation is replaced, not equal text inside another term.
        assertEquals("42", Main.calc("2*3+12*3"));
        assertEquals("-2", Main.calc("2-1-2-1"));
        assertEquals("7", Main.calc("-2+1-2+10"));
        // 5%10 + 15%10 is 0.5 + 1.5, printed as 2.00.
        assertEquals("2.00", Main.calc("5%10+15%10"));
        // An exponent's sign is never taken for an operator.
        assertEquals("2.000000000E+10", Main.calc("100000*100000+100000*100000"));
        assertEquals("-3E-7", Main.calc("1-1.0000003"));
        assertEquals("-100002", Main.calc("-1E+5-2"));
    }

    @Test
    public void calcBracketsFunctionsAndPower() {
        assertEquals("21", Main.calc("((1+2)*(3+4))"));
        assertEquals("1024", Main.calc("2^10"));
        assertEquals("148", Main.calc("2^2+12^2"));
        // Functions take radians and apply to the number that follows: sin 1 ≈ 0.8415 plus sin 13
        // ≈ 0.4202.
        assertEquals("1.261638022", Main.calc("sin1+sin13"));
        // Unbalanced or empty brackets yield the text Failure! as the result.
        assertEquals("Failure!", Main.calc("(1+2"));
        assertEquals("Failure!", Main.calc("()+(1)"));
        assertEquals("0.0", Main.calc("sin0"));
        assertEquals("1.0", Main.calc("cos0"));
        assertEquals("1.0", Main.calc("exp0"));
    }

    @Test
    public void mainPrintsEachResult() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[] {"2*(3+4)", "2^10"});
        } finally {
            // System.out is restored in finally, so later output never goes to the buffer even if
            // main throws.
            System.setOut(out);
        }
        // (?s) lets .* span lines, so other text may come before each result. Still, 14 and 1024
        // must each be a whole line, in argument order, with 1024 last.
        assertTrue(printed.toString(), printed.toString().matches("(?s).*\n14\n.*\n1024\n"));
    }
}
