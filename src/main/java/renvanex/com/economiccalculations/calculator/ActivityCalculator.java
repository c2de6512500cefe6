/*
 * A button-driven calculator. Each key appends one character to the expression string and echoes
 * it on the display. Equals converts the string into space-separated postfix with an operator
 * stack, then evaluates that postfix with a value stack. The result replaces the expression, so
 * typing continues from it. The operator stack is a field created in onCreate and reused by every
 * conversion, while the value stack is rebuilt on each evaluation. The Clear menu item empties
 * both stacks along with the expression.
 */
package renvanex.com.economiccalculations.calculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import renvanex.com.economiccalculations.R;

import java.util.EmptyStackException;
import java.util.Stack;

public class ActivityCalculator extends AppCompatActivity implements View.OnClickListener {

    /**
     * The stack is shared across calls to toPostfix; the flush loop at the end of each conversion
     * leaves it empty.
     */
    private Stack<Character> operatorStack;
    Stack<Double> valueStack;
    private Button clearButton;
    private Button oneButton;
    private Button twoButton;
    private Button threeButton;
    private Button addButton;
    private Button fourButton;
    private Button fiveButton;
    private Button sixButton;
    private Button subButton;
    private Button sevenButton;
    private Button eightButton;
    private Button nineButton;
    private Button mulButton;
    private Button dotButton;
    private Button zeroButton;
    private Button equalsButton;
    private Button divButton;
    private TextView display;


    private double result;

    /**
     * Holds the text typed so far, which is also what the display shows. It is changed only by
     * onClick, by evaluatePostfix when a result is produced, and by the Clear menu item.
     */
    private String expression = "";

    /**
     * A lower number binds less tightly. '(' at 0 is never popped by an incoming operator, because
     * the pop loop requires the incoming rank to be at most the top's rank. '+' and '-' rank
     * differently: "5-3+2" pops '-' before pushing '+' and gives "5 3 - 2 +", which is 4. "5+3-2"
     * pushes '-' over '+' and gives "5 3 2 - +", which is 6. '*' and '/' share 4, so they pop each
     * other left to right.
     */
    private int precedence(char operator) {
        switch (operator) {
            case '(':
                return 0;
            case ')':
                return 1;
            case '+':
                return 2;
            case '-':
                return 3;
            case '*':
                return 4;
            case '/':
                return 4;
            default:
                return 6; // операнд
        }
    }
    /**
     * Builds output tokens, each followed by a space. For example, "2+3*4" becomes "2 3 4 * + ":
     * '*' outranks the stacked '+', so it is pushed, and the final flush emits '*' before '+'.
     */
    private String toPostfix(String input)
    {
        StringBuilder polishArea = new StringBuilder();

        char topChar;
        for (int index = 0; index < input.length(); index++)
        {
            // A number runs until an operator, a space or the end of the input, so "12.5" becomes
            // one token.
            if (Character.isDigit(input.charAt(index)) || input.charAt(index) == '.')
            {
                while (!isOperator(input.charAt(index)) && !isSpace(input.charAt(index)))
                {
                    Log.d("RESULT", String.valueOf(input.charAt(index)));
                    polishArea.append(input.charAt(index));
                    Log.d("FULL_RESULT", polishArea.toString());
                    index++;
                    if (input.length() == index)
                        break;
                }
                polishArea.append(' ');
                // After the decrement, index points at the number's last character, which the
                // operator test below rejects. The loop's increment then lands on the character
                // that ended the number.
                index--;
            }

            if (isOperator(input.charAt(index)))
            {
                if (input.charAt(index) == '(')
                {
                    operatorStack.push(input.charAt(index));
                }

                else if (input.charAt(index) == ')')
                {
                    int topValue = operatorStack.pop();
                    while (topValue != '(')
                    {
                        topValue += 32;
                        polishArea.append(topValue);
                        topValue = operatorStack.pop();
                    }

                }

                else
                {
                    // A minus that opens the expression, as in "-5+2" or a negative result carried
                    // on, is read as 0 minus what follows.
                    if (index == 0 && input.charAt(index) == '-')
                        polishArea.append("0 ");
                    // Stacked operators that bind at least as tightly move to the output before the
                    // incoming one is pushed.
                    if(!operatorStack.isEmpty())
                    {
                        // For "8-2-1", the second minus pops the first, giving "8 2 - 1 - " and 5
                        // rather than 7.
                        while (!operatorStack.isEmpty() && precedence(input.charAt(index)) <= precedence(operatorStack.peek()))
                        {
                            topChar = operatorStack.pop();
                            Log.d("POP_OPERATOR", String.valueOf(topChar));
                            polishArea.append(topChar);
                            polishArea.append(' ');
                        }
                    }
                    Log.d("STACK_PUSH", String.valueOf(input.charAt(index)));
                    operatorStack.push(input.charAt(index));
                }
            }
        }
        // Leftover operators come out top first. This also empties operatorStack for the next
        // conversion.
        while (!operatorStack.isEmpty())
        {
            polishArea.append( operatorStack.pop()).append(' ');
        }
        return polishArea.toString();
    }

    /**
     * Serves two purposes: it ends a number token, and it selects the operator branch in both the
     * conversion and the evaluation.
     */
    private boolean isOperator(char ch) {
        char[] operators = {'+', '-', '/', '*', '^', '(', ')'};
        boolean result = false;
        for (char op : operators) {
            if (ch == op) {
                result = true;
                Log.d("OPERATOR", Character.toString(ch));
                break;
            }
        }
        return result;
    }


    /**
     * Scans the tokens left to right. Numbers are parsed with Double.parseDouble, so a token like
     * "1.2.3" throws NumberFormatException. Each operator pops two values and pushes the result.
     * For "2 3 4 * + ": 2, 3 and 4 are pushed; '*' pops 4 and 3 and pushes 12; '+' pops 12 and 2
     * and pushes 14.
     */
    private double evaluatePostfix(String postfix)
    {
        Log.d("Polska_Notation", postfix);
        valueStack = new Stack<>();
        String element = "";
        double result = 0;
        for (int i = 0; i < postfix.length(); i++)
        {
            //if digit read entire number and push it onto stack
            if (Character.isDigit(postfix.charAt(i)) || postfix.charAt(i) == '.')
            {
                element = "";
                while (!isOperator(postfix.charAt(i)) && !isSpace(postfix.charAt(i)))
                {
                    element += postfix.charAt(i);
                    i++;
                    if (i == postfix.length())
                        break;
                }
                valueStack.push(Double.parseDouble(element));
                i--;
            }

            // if we have an operator pop operands and calculate result
            else if (isOperator(postfix.charAt(i)))
            {
                double operand1, operand2;
                // The first value popped is the right-hand operand, so "7 2 -" gives 7 - 2 = 5,
                // not -5. An operator with fewer than two values below it throws
                // EmptyStackException.
                operand1 = valueStack.pop();
                operand2 = valueStack.pop();
                switch (postfix.charAt(i)) {
                    case '+':
                        result = operand2 + operand1;
                        break;

                    case '-':
                        result = operand2 - operand1;
                        break;

                    case '*':
                        result = operand2 * operand1;
                        break;

                    case '/':
                        // This is double division, so "5/0" yields Infinity rather than throwing.
                        result = operand2 / operand1;
                        break;
                }
                //push the current result back onto the stack
                valueStack.push(result);
            }
        }
        // The value shown becomes the new expression text, e.g. "14.0", so further keys append
        // to it. With no tokens at all, as when Equals is pressed on an empty expression, peek
        // throws EmptyStackException.
        expression = String.valueOf(valueStack.peek());
        // The result stays on valueStack until the next evaluation or a Clear.
        return valueStack.peek();
    }

    //Если наш символ является пробелом
    private boolean isSpace(char c) {
        return (c == ' ');
    }

    /**
     * If evaluation throws, expression is left as typed because the assignment in evaluatePostfix
     * is never reached. On success, Double.toString always shows a decimal part, so 14 appears as
     * "14.0".
     */
    public void calculate(String original)
    {
        String postfix = toPostfix(original);
        Log.d("POLSKA_NOTATION", postfix);
        try {
            result = evaluatePostfix(postfix);
        } catch (EmptyStackException | NumberFormatException e) {
            // An expression that does not read in full, such as "5+", "1.2.3" or an empty one,
            // stays on the display as typed.
            return;
        }
        display.setText(Double.toString(result));
        Log.d("CALC_RESULT", Double.toString(result));

    }

    /**
     * Keys append without any validation, so text like "5++" can be typed and only fails when
     * Equals is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.clearButton:
                // Removes the last character and does nothing on empty text. After a result of
                // "14.0", this leaves "14.".
                if(expression.length() > 0)
                {
                    expression = expression.substring(0, expression.length()-1);
                    Log.d("EXPRESSION", expression);
                    display.setText(expression);
                }
                break;
            case R.id.btnOne:
                expression=expression+"1";
                display.setText(expression);
                break;
            case R.id.btnTwo:
                expression=expression+"2";
                display.setText(expression);
                break;
            case R.id.btnThree:
                expression=expression+"3";
                display.setText(expression);
                break;
            case R.id.btnAdd:
                expression=expression+"+";
                display.setText(expression);
                break;
            case R.id.btnFour:
                expression=expression+"4";
                display.setText(expression);
                break;
            case R.id.btnFive:
                expression=expression+"5";
                display.setText(expression);
                break;
            case R.id.btnSix:
                expression=expression+"6";
                display.setText(expression);
                break;
            case R.id.btnSub:
                expression=expression+"-";
                display.setText(expression);
                break;
            case R.id.btnSeven:
                expression=expression+"7";
                display.setText(expression);
                break;
            case R.id.btnEight:
                expression=expression+"8";
                display.setText(expression);
                break;
            case R.id.btnNine:
                expression=expression+"9";
                display.setText(expression);
                break;
            case R.id.btnMul:
                expression=expression+"*";
                display.setText(expression);
                break;
            case R.id.btnDot:
                expression=expression+".";
                display.setText(expression);
                break;
            case R.id.btnZero:
                expression=expression+"0";
                display.setText(expression);
                break;
            // The whole text is evaluated at once; the display changes only if calculate succeeds.
            case R.id.btnEquals:
                Log.d("EXPRESSION", expression);
                calculate(expression);
                break;
            case R.id.btnDiv:
                expression=expression+"/";
                display.setText(expression);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        display = (TextView) findViewById(R.id.resultTextView);

        clearButton = (Button)findViewById( R.id.clearButton );
        clearButton.setOnClickListener( this );

        operatorStack = new Stack<Character>();

        oneButton = (Button)findViewById(R.id.btnOne);
        oneButton.setOnClickListener(this);
        twoButton = (Button)findViewById( R.id.btnTwo );
        twoButton.setOnClickListener( this );
        threeButton = (Button)findViewById( R.id.btnThree );
        threeButton.setOnClickListener( this );
        fourButton = (Button)findViewById( R.id.btnFour );
        fourButton.setOnClickListener( this );
        fiveButton = (Button)findViewById( R.id.btnFive );
        fiveButton.setOnClickListener( this );
        sixButton = (Button)findViewById( R.id.btnSix );
        sixButton.setOnClickListener( this );

        sevenButton = (Button)findViewById( R.id.btnSeven );
        sevenButton.setOnClickListener( this );

        eightButton = (Button)findViewById( R.id.btnEight );
        eightButton.setOnClickListener( this );

        nineButton = (Button)findViewById( R.id.btnNine );
        nineButton.setOnClickListener( this );

        zeroButton = (Button)findViewById( R.id.btnZero );
        zeroButton.setOnClickListener( this );

        addButton = (Button)findViewById( R.id.btnAdd );
        addButton.setOnClickListener( this );

        subButton = (Button)findViewById( R.id.btnSub );
        subButton.setOnClickListener( this );

        mulButton = (Button)findViewById( R.id.btnMul );
        mulButton.setOnClickListener( this );
        divButton = (Button)findViewById( R.id.btnDiv );
        divButton.setOnClickListener( this );

        equalsButton = (Button)findViewById( R.id.btnEquals );
        equalsButton.setOnClickListener( this );

        dotButton = (Button)findViewById( R.id.btnDot );
        dotButton.setOnClickListener( this );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // flag becomes true only for Home; Clear and unknown items return false.
        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                flag = true;
                finish();
                break;
            case R.id.clear:
                expression = "";
                display.setText(expression);
                // valueStack stays null until the first evaluation, hence the null checks.
                if(operatorStack!=null)
                    operatorStack.clear();

                if(valueStack!=null)
                    valueStack.clear();
                break;
            default:
                break;
        }
        return flag;
    }
}
