/*
 * Static helpers that take the expression text as the user typed it, with × and ÷ as display
 * signs, and return the text after a key press or an evaluation. The operator keys (addCode,
 * SubtCode, DividCode, MultCode, Percent) follow one pattern. They return null or "0" unchanged,
 * except SubtCode, which starts a "-". They leave text that already ends in an operator as is, and
 * they insert "0" after a trailing dot before adding their sign. EqualCode maps the display signs
 * to ASCII, drops one trailing sign, evaluates with Main.calc and trims zeros with Zero_Cut. No
 * state is kept between calls.
 */
package org.example.CalculatorSimple;

import android.app.Activity;

public class MethodsPool extends Activity {

	/*  CorrectExpr(), EqualCode(), Zero_Cut(), DotCode(), addCode(),
	*  SubtCode(), DividCode(), MultCode(), Percent(), ArrowCode()
	* 	Expr_Check()
	*/

	public static String CorrectExpr(String in){
		String newexpr;

		if (in != null){

			newexpr = in;

		} else {return null;}

		if (newexpr !=null){
			// Reading the last character needs a non-empty string, as do the other key methods
			// here.
			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());

			// A trailing operator is dropped and a trailing dot completed, e.g. "12+" becomes "12"
			// and "3." becomes "3.0".
			if (is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {

				newexpr = newexpr.substring(0, newexpr.length() - 1);}


			else if (is.equals(".")) {
				newexpr += '0';
			}

		} else {newexpr=null;}
		return newexpr;
	}

	public static String EqualCode(String in){
		String newexpr;
		if (in == null) {return in;}

		// A single character such as "7" or "-" is returned without being evaluated.
		if (in.length()==1){return in;}

		if (in != null)
		{ newexpr = in.replace("×", "*").replace("÷", "/");

			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());

			// Only one trailing sign is dropped, e.g. "5*2+" becomes "5*2" before it is evaluated.
			if (is.equals("*") ||is.equals("/") || is.equals("+") || is.equals("-") || is.equals("%") || is.equals(".")) {

				newexpr = newexpr.substring(0, newexpr.length() - 1);}

		} else {newexpr=null;}

		if(newexpr.length()>=2) {
			newexpr=Main.calc(newexpr);
			if(newexpr.length()>=2){
				newexpr= Zero_Cut(newexpr);}
		}


		return  newexpr;
	}

	/*zero cut*/

	public static String Zero_Cut(String sum) {

		if (sum == null) return sum;

		// Removes a ".0" ending, e.g. "12.0" becomes "12"; the length test keeps at least one
		// digit before the dot.
		if (sum.length() > 2 && sum.charAt(sum.length() - 2) == '.' && sum.charAt(sum.length() - 1) == '0') {
			sum = sum.substring(0, sum.length() - 2);
		}

		// Removes a ".00" ending, e.g. "3.00" becomes "3".
		if (sum.length() > 3 && sum.charAt(sum.length() - 3) == '.' && sum.charAt(sum.length() - 2) == '0' && sum.charAt(sum.length() - 1) == '0') {
			sum = sum.substring(0, sum.length() - 3);
		}

		// Results of four to seven zeros collapse to a single "0".
		if (sum.equals("0000") || sum.equals("00000") || sum.equals("000000") ||sum.equals("0000000") ) {
			sum="0";

		}

		return sum;

	}

	// Returns the text to append for the dot key
	public static String DotCode(String in) {

		String newexpr = null;
		char c;
		String str;


		if (in !=null){
			newexpr = in;} else {return "0.";}

		String is = newexpr.substring(newexpr.length() - 1, newexpr.length());

		// After an operator, a new number is started as "0." so it never begins with a bare dot.
		if (is.equals("%") || is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {
			return "0.";
		} else str = newexpr;
		// Walks back from the end to the last operator, so str holds the last number, e.g.
		// "12+3.5" gives "3.5" and the method returns "" to avoid a second dot, while "12+35"
		// gives "35" and returns ".".
		for (int i = newexpr.length() - 1; i >= 0; i--) {
			c = newexpr.charAt(i);
			if ((c == '%') || (c == '×') || (c == '÷') || (c == '+') || (c == '-')) break;
			else str = newexpr.substring(i, newexpr.length());
		}
		if (!str.contains(".")) return ".";
		return "";
	}

	public static String addCode(String in) {
		String newexpr = null;

		if (in != null && !in.equals("0")) {
			newexpr = in;
		} else return in;

		if (newexpr != null) {
			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
			if (is.equals("%") || is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {
				return newexpr;
			} else if (is.equals(".")) {
				newexpr += "0+";
			} else newexpr += "+";
		}

		return newexpr;
	}

	public static String SubtCode(String in) {
		String newexpr;


		// Null or "0" becomes "-", which then ends in an operator and is returned at once, so a
		// leading minus can start a negative number.
		if (in != null && !in.equals("0")) {
			if (in.equals("-")) return in ;
			newexpr = in;
		} else newexpr = "-";

		String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
		if (is.equals("%") || is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {
			return newexpr;
		} else if (is.equals(".")) {
			// A trailing dot is completed first, e.g. "4." becomes "4.0-".
			newexpr += "0-";
		} else newexpr += "-";

		return newexpr;
	}

	public static String DividCode(String in){
		String newexpr;

		if (in != null && !in.equals("0")) {
			newexpr = in;
		} else return in;
		if (newexpr != null) {
			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
			if (is.equals("%") || is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {
				return newexpr;
			} else if (is.equals(".")) {
				newexpr += "0÷";
			} else newexpr += "÷";
		}

		return newexpr;
	}

	public static String MultCode(String in){
		String newexpr;

		if (in != null && !in.equals("0")) {
			newexpr = in;
		} else return in;
		if (newexpr != null) {
			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
			if (is.equals("%") || is.equals("×") || is.equals("÷") || is.equals("+") || is.equals("-")) {
				return newexpr;
			} else if (is.equals(".")) {
				newexpr += "0×";
			} else newexpr += "×";
		}

		return newexpr;
	}

	public static String Percent(String in){
		String newexpr;
		if (in != null && !in.equals("0")) {
			newexpr = in;
		} else return in;
		if (newexpr != null) {
			String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
			if (is.equals("%") || is.equals("×") || is.equals("÷")|| is.equals("+") || is.equals("-")){
				return newexpr;
			} else if (is.equals(".")) {
				newexpr += "0%";
			} else newexpr += "%";
		}

		return newexpr;


	}

	public static String ArrowCode(String expression) {
		// Deletes the last character; null or a single character yields "0", and "0" stays as is.
		if (expression == null) expression = "0";
		else if (expression.equals("0")) return expression;
		else if (expression.length() == 1) return "0";
		else expression = expression.substring(0, expression.length() - 1);

		return expression;
	}

	public static String Expr_Check(String in){
		String newexpr;

		if (in != null){

			newexpr = in;

		} else {return null;}

		if(newexpr != null)
		{
			// A lone "0" is cleared to an empty string, and text ending in ")" gets "×" appended,
			// e.g. "(2+3)" becomes "(2+3)×".
			if(newexpr.equals("0"))
			{
				newexpr = "";
			}
			else
			{
				String is = newexpr.substring(newexpr.length() - 1, newexpr.length());
				if(is.equals(")"))
				{
					newexpr += '×';
				}
			}
	}
		return newexpr;
	}


}
