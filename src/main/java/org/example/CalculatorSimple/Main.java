package org.example.CalculatorSimple;

import android.app.Activity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

public class Main extends Activity{
	private static final int RIGHT_DIRECTION = 1;
	private static final int LEFT_DIRECTION = -1;

	private static final ArrayList<Character> DIVIDERS =
			new ArrayList<>(Arrays.asList('*','/','-','+','^','%'));


	public static void main(String[] args) {
		for (String expr : args) {
			System.out.println(calc(expr));
		}
	}


	/** Logic of string calculator
	 *
	 * This method recursively evaluates the expression: first the content of brackets, then
	 * sin/cos/exp, power, percent, multiplication and division, subtraction and addition.
	 * Each evaluated part is replaced in the string and the rest is calculated again.
	 *
	 * @param expr - string expression
	 * @return - string with result
	 */

	public static String calc(String expr){
		int operatorCount = countOccurrencesOfOperator(expr);

		// A result in scientific notation such as "1.5E-7" holds exactly one operator sign, or two
		// when it is negative. It is returned as is, so it is not split at the exponent's sign.
		if(expr.contains("E") & operatorCount == (expr.startsWith("-") ? 2 : 1)){return expr;}

		// EXPRESSIONS IN BRACES
		int inBrackets = expr.indexOf("(");
		if(-1 != inBrackets){
			String shortExp = extractExpressionFromBraces(expr, inBrackets);
			if (shortExp.equals("Failure!")) return shortExp;
			// replace() substitutes every identical bracketed group at once. The inner result is
			// computed first, then the whole string is evaluated again.
			return calc( expr.replace("(" + shortExp + ")", calc(shortExp)));

		}

		//sin
		int sinC = expr.indexOf("sin");
		if(-1 != sinC){
			// Starts at the 't' of "sin", because extractNumber first steps one place in the given
			// direction. For "sin0.5" it yields "0.5". The same offset is used for cos and exp.
			String sinNumFull = extractNumber(expr, sinC + 2, RIGHT_DIRECTION);
			return calc(replaceAt(expr, sinC, "sin" + sinNumFull, Double.toString(Math.sin(Double.parseDouble(sinNumFull)))));
		}
		//cos
		int cosC = expr.indexOf("cos");
		if(-1 != cosC){
			String cosNumFull = extractNumber(expr, cosC + 2, RIGHT_DIRECTION);
			return calc(replaceAt(expr, cosC, "cos" + cosNumFull, Double.toString(Math.cos(Double.parseDouble(cosNumFull)))));
		}

		//exp
		int expC = expr.indexOf("exp");
		if(-1 != expC){
			String expNumFull = extractNumber(expr, expC + 2, RIGHT_DIRECTION);
			return calc(replaceAt(expr, expC, "exp" + expNumFull, Double.toString(Math.exp(Double.parseDouble(expNumFull)))));
		}



		// POWER

		int powerIndex = expr.indexOf("^");
		if (-1 != powerIndex) {
			String leftNumPower = extractNumber(expr, powerIndex, LEFT_DIRECTION);
			String rightNumPower = extractNumber(expr, powerIndex, RIGHT_DIRECTION);
			char operator = expr.charAt(powerIndex);
			return calc(replaceAt(expr, powerIndex - leftNumPower.length(), leftNumPower + operator + rightNumPower,
					calcShortExpr(leftNumPower, rightNumPower, operator)));
		}

		// PERCENT
		int percentIndex = expr.indexOf("%");
		if (-1 != percentIndex) {
			String leftPercent = extractNumber(expr, percentIndex, LEFT_DIRECTION);
			String rightPercent = extractNumber(expr, percentIndex, RIGHT_DIRECTION);
			char operator = expr.charAt(percentIndex);
			String ReplacedExpr = replaceAt(expr, percentIndex - leftPercent.length(), leftPercent + operator + rightPercent ,
					calcShortExpr(leftPercent, rightPercent, operator));
			// If the percent result leaves a trailing '*', that '*' is dropped.
			String lastSymbol = ReplacedExpr.substring(ReplacedExpr.length() - 1,
					ReplacedExpr.length());

			if ((lastSymbol.equals("*"))) {
				ReplacedExpr = ReplacedExpr.substring(0, ReplacedExpr.length() - 1);
			}

			return calc(ReplacedExpr);
		}

		// MULTIPLICATION AND DIVISION
		boolean hasMult = expr.indexOf("*") > 0;
		boolean hasDiv = expr.indexOf("/") > 0;

		if ( hasMult | hasDiv ){
			int mult_index = expr.indexOf("*");
			int div_index = expr.indexOf("/");
			// When both operators exist, the leftmost one wins, giving left-to-right order for *
			// and /.
			int MIN = Math.min(mult_index, div_index);
			int operatorC;
			if(mult_index < 0){
				operatorC = div_index;
			} 
			else{
				if(div_index < 0) operatorC = mult_index;
				else operatorC = MIN;
			}
			char operator = expr.charAt(operatorC);
			String leftNum = extractNumber(expr, operatorC, LEFT_DIRECTION);
			String rightNum = extractNumber(expr, operatorC, RIGHT_DIRECTION);
			return calc(replaceAt(expr, operatorC - leftNum.length(), leftNum + operator + rightNum,
					calcShortExpr(leftNum, rightNum, operator)));
		}

		// SUBTRACTION AND ADDITION
		boolean negativeFirst = (expr.indexOf("-") == 0) && ((expr.indexOf("+") > 0) | (expr.indexOf("-", 2) > 0));
		if ( negativeFirst ){
			int plus_index = secdIndexOf(expr, '+');
			int subt_index = secdIndexOf(expr, '-');
			int MIN = Math.min(plus_index, subt_index);
			int operatorC;
			if(plus_index < 0) operatorC = subt_index;
			else{
				if(subt_index < 0){
					operatorC = plus_index;
				}
				else{
					operatorC = MIN;
				}
			}
			char operator = expr.charAt(operatorC);
			String leftNum = extractNumber(expr, operatorC, LEFT_DIRECTION);
			String rightNum = extractNumber(expr, operatorC, RIGHT_DIRECTION);
			if(operator =='+') expr = replaceAt(expr, operatorC - leftNum.length() - 1, ("-" + leftNum + operator + rightNum), calcShortExpr(rightNum, leftNum, '-'));
			if(operator =='-') expr = replaceAt(expr, operatorC - leftNum.length() - 1, ("-" + leftNum + operator + rightNum), ("-" + calcShortExpr(leftNum, rightNum, '+')));
			return calc(expr);
		}

		// SUBTRACTION AND ADDITION
		boolean hasPlusOrMinus = (expr.indexOf("+") > 0) | (expr.indexOf("-") > 0 );
		if (hasPlusOrMinus) {
			int operatorC = 0;
			int plus_index = 0;
			int subt_index = 0;
			int eIndex = expr.indexOf("E");


			// With an exponent such as "1E+5+2", the sign right after E belongs to the number, so
			// the first occurrence of that sign that follows no E is used instead.
			if (eIndex>=0){
				if (expr.charAt(eIndex + 1) == '+'){
					plus_index = secdIndexOf(expr,'+');
					subt_index = expr.indexOf("-");

				}else if (expr.charAt(eIndex + 1) == '-') {
						subt_index = secdIndexOf(expr, '-');
						plus_index = expr.indexOf("+");
				}else {
						plus_index = -1;
						subt_index = -1;
				}	}
			else {plus_index = expr.indexOf("+");
					  subt_index = expr.indexOf("-");}

			int MIN = Math.min(plus_index, subt_index);
			if(plus_index>= 0){
				if(subt_index< 0){
					operatorC = plus_index;
				}else{operatorC = MIN;}
			}
			else{ operatorC = subt_index;}

			char operator = expr.charAt(operatorC);
			String leftNum = extractNumber(expr, operatorC, LEFT_DIRECTION);
			String rightNum = extractNumber(expr, operatorC, RIGHT_DIRECTION);

			String ReplacedExpr = replaceAt(expr, operatorC - leftNum.length(), leftNum + operator + rightNum,
					calcShortExpr(leftNum, rightNum, operator));

			return calc(ReplacedExpr);
		}

		return expr;
	}

	/**
	 * idx is the position of '('. Returns the text up to the matching ')', keeping nested
	 * brackets. Returns "Failure!" if the brackets never balance or the group is empty.
	 */
	private static String extractExpressionFromBraces(String str, int idx){
		int braces = 1;
		String res = "";
		for(int i = idx + 1; i < str.length(); i++){
			switch(str.charAt(i)){
				case '(':
					res += "(";
					braces++;
					break;
				case ')':
					braces--;
					if(0 != braces)
						res += ")";
					break;
				default: if(braces > 0) res += str.charAt(i);
			}
			if( (0 == braces) && (!res.equals("")) ) return res;
			if (0 == braces) break;
		}
		res = "Failure!";
		return res;
	}

	/**
	 * This method extracts full number in the given direction.
	 *  Exclusions e-010 and e+010
	 */

	private static String extractNumber(String expr, int idx, int direction){
		idx += direction;
		String res = "";
		int prev_idx = 0;
		while( (idx >= 0) && (idx < expr.length())
				&& ((!DIVIDERS.contains(expr.charAt(idx)) )
				|| ((idx > 0) && (expr.charAt(prev_idx) == 'E')))){
			res += expr.charAt(idx);
			idx += direction;
			if (idx > 0) prev_idx = idx - 1;
		}
		return ( (direction == LEFT_DIRECTION) ? new StringBuilder(res).reverse().toString() : res );

	}




	private static String calcShortExpr(String leftDigit, String rightDigit, char operator) {

		System.out.println("Inside calcShortExpr 2 side r ==> "+ leftDigit + "    " + operator + "    " + rightDigit);
		BigDecimal number1 = new BigDecimal(leftDigit);
		BigDecimal number2 = new BigDecimal(rightDigit);
		BigDecimal hundred = new BigDecimal("100");
		// Every operation except '^' is rounded to 10 significant digits, half up. For example,
		// 1/3 gives 0.3333333333.
		MathContext tenDigits=new MathContext(10,RoundingMode.HALF_UP);
		switch (operator) {
			case '^':
				// The exponent must be a plain integer. "2.5" fails in Integer.parseInt.
				BigDecimal raise = number1.pow(Integer.parseInt(rightDigit));
				return raise.toString();
			case '%':
				BigDecimal percentage = number1.divide(hundred, tenDigits);
				percentage = percentage.multiply(number2,tenDigits);
				return percentage.toString();
			case '*':
				BigDecimal mult = number1.multiply(number2,tenDigits);
				return mult.toString();
			case '/':
				BigDecimal division = number1.divide(number2,tenDigits);
				return division.toString();
			case '+':
				BigDecimal sum = number1.add(number2,tenDigits);
				return sum.toString();
			case '-':
				BigDecimal minus = number1.subtract(number2,tenDigits);
				return minus.toString();
			default:
				return "0";
		}
	}

	/**
	 * Returns the first index of c after the first character that is not an exponent's sign,
	 * that is, that follows no E. Returns -1 if there is none.
	 */
	private static int secdIndexOf(String s, char c){
		int idx = 1;

		while(idx < s.length()){
			if (s.charAt(idx) == c && s.charAt(idx - 1) != 'E'){
				return idx;
			}
			++idx;
		}

		return -1;
	}

	/** Replaces only the part of expr that starts at from, so equal text elsewhere stays. */
	private static String replaceAt(String expr, int from, String part, String value){
		return expr.substring(0, from) + value + expr.substring(from + part.length());
	}

	private static int countOccurrencesOfOperator(String str){
		int count = 0;
		for (int i = 0; i<str.length();i++) {
				if (str.charAt(i)=='^'
						|| str.charAt(i)=='%'
						|| str.charAt(i)=='*'
						|| str.charAt(i)=='/'
						|| str.charAt(i)=='+'
						|| str.charAt(i)=='-')
						{++count;}
		}
		return count;
	}
}
