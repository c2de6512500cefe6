/*
 * Drives every calculation screen through the real UI under Robolectric. open starts from
 * MainActivity, clicks a card in its list and start builds whatever activity that click fired,
 * with the same intent. Each test then types values, presses the screen's button and checks the
 * formatted results. The shared checks confirm that a bad field gets the empty_field error without
 * the result changing, and that Clear and Home behave. Every click idles the main looper, so
 * posted work finishes before an assertion runs.
 */
package renvanex.com.economiccalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.db.chart.model.ChartSet;
import com.db.chart.view.StackBarChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import renvanex.com.economiccalculations.calculator.ActivityCalculator;

/**
 * Each calculation runs the way a user reaches it: MainActivity's list (or its FAB) starts the
 * screen, the screen runs from that intent, values are typed and the button pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationScreensTest {

    /**
     * Reads the intent the previous activity fired, loads the class it names and runs it through
     * setup, so the screen gets the same extras as a real launch; it fails if nothing was started.
     */
    static Activity start(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Card is an adapter position, 0 being the first card; scrolling and idling let the list lay
     * out and bind that row, since findViewHolderForAdapterPosition returns null for a row that is
     * not bound.
     */
    static Activity open(int card) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.functionsRecyclerView);
        list.scrollToPosition(card);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(card).itemView.performClick();
        return start(main);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs anything the handler posted before the caller checks the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence error(View root, int layoutId) {
        // Null when no error is shown, which the VAT test checks after a valid press.
        return ((TextInputLayout) root.findViewById(layoutId)).getError();
    }

    /** The first field is left empty: pressing the button flags it and computes nothing. */
    static void assertEmptyFlagged(View root, int button, int layoutId, int resultId) {
        // Captured first so the check proves the failed press left the result untouched.
        String before = text(root, resultId);
        click(root, button);
        assertEquals(root.getContext().getString(R.string.empty_field), error(root, layoutId).toString());
        assertEquals(before, text(root, resultId));
    }

    /** The menu's Clear empties the fields; Home closes the screen. */
    static void assertClearAndHome(Activity a, int... fields) {
        shadowOf(a).clickMenuItem(R.id.clear);
        for (int field : fields) {
            assertEquals("", text(root(a), field));
        }
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void abcAnalysisShowsEachRowsShareInPercent() throws Exception {
        Activity a = open(0);
        TableLayout table = (TableLayout) a.findViewById(R.id.table);
        // Column 1 holds the input and column 2 the result; Enter in the last row's input appends
        // a row, so 3 rows become 4.
        EditText last = (EditText) ((TableRow) table.getChildAt(2)).getChildAt(1);
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(4, table.getChildCount());

        ((EditText) ((TableRow) table.getChildAt(0)).getChildAt(1)).setText("0.5");
        ((EditText) ((TableRow) table.getChildAt(3)).getChildAt(1)).setText("1");
        // Rows 0 and 3 hold 0.5 and 1, a total of 1.5, so their shares are 0.5 / 1.5 = 33.33 % and
        // 1 / 1.5 = 66.67 %.
        click(root(a), R.id.btnOk);
        assertEquals("33.33 %", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(2)).getText().toString());
        assertEquals("66.67 %", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(2)).getText().toString());
        // A row without sales is left out and keeps its label.
        assertEquals(a.getString(R.string.result), ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(2)).getText().toString());

        boolean sent = false;
        // The analytics hit is looked for in the Tracker log tag; one entry carrying both the
        // screen name and the screenview type is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            sent |= item.msg.contains("&cd=Abc Analyze") && item.msg.contains("&t=screenview");
        }
        assertTrue(sent);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void vatAddsTheRateAndTakesItOutOfAPriceThatIncludesIt() throws Exception {
        Activity a = open(1);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.text_input_layout, R.id.resultTextView);
        type(v, R.id.ndsEditText, "120");
        type(v, R.id.rateEditText, "20");
        ((SwitchCompat) v.findViewById(R.id.ndsSwitchCompat)).setChecked(true);
        // 120 plus 20 % gives 144.0; with the switch on, 120 is read as including VAT, so 120 /
        // 1.2 = 100.00.
        click(v, R.id.btnOk);
        assertEquals("144.0", text(v, R.id.resultTextView));
        assertEquals("100.00", text(v, R.id.selectNdsTextView));
        assertNull(error(v, R.id.text_input_layout));
        // A lone "." does not parse, so it is flagged like an empty field.
        type(v, R.id.ndsEditText, ".");
        assertEmptyFlagged(v, R.id.btnOk, R.id.text_input_layout, R.id.resultTextView);
        assertClearAndHome(a, R.id.ndsEditText, R.id.rateEditText);
    }

    @Test
    public void marginIsFinalPriceLessCostPrice() throws Exception {
        Activity a = open(2);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutRealPrice, R.id.margeTextView);
        type(v, R.id.realPriceEditText, "70");
        type(v, R.id.endPriceEditText, "100");
        click(v, R.id.btnOk);
        // 100 - 70 = 30.0.
        assertEquals("30.0", text(v, R.id.margeTextView));
        type(v, R.id.endPriceEditText, ".");
        // The end price layout id is spelled textInpuEndPrice in the resources.
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInpuEndPrice, R.id.margeTextView);
        assertClearAndHome(a, R.id.realPriceEditText, R.id.endPriceEditText);
    }

    @Test
    public void breakEvenDividesFixedCostsByTheUnitMargin() throws Exception {
        Activity a = open(3);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutConstCosts, R.id.resultTextView);
        type(v, R.id.tfcEditText, "1000");
        type(v, R.id.avcEditText, "10");
        type(v, R.id.pEditText, "15");
        click(v, R.id.btnOk);
        // 1000 / (15 - 10) = 200.00.
        assertEquals("200.00", text(v, R.id.resultTextView));
        // A price at or below the variable cost has no break-even point.
        type(v, R.id.pEditText, "10");
        // Price 10 leaves a unit margin of 0 and price 8 a negative one; both are flagged on the
        // price field.
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutPrice, R.id.resultTextView);
        type(v, R.id.pEditText, "8");
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutPrice, R.id.resultTextView);
        assertClearAndHome(a, R.id.tfcEditText, R.id.avcEditText, R.id.pEditText);
    }

    @Test
    public void profitabilityIsGainAsAPercentOfPrice() throws Exception {
        Activity a = open(4);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.profitTextInputLayout, R.id.resultTextView);
        type(v, R.id.gainEditText, "250");
        type(v, R.id.priceEditText, "1000");
        click(v, R.id.btnOk);
        // 250 / 1000 × 100 = 25.00 %.
        assertEquals("25.00 %", text(v, R.id.resultTextView));
        // A zero price is flagged on the price field, and a lone "-" as gain on the profit field.
        type(v, R.id.priceEditText, "0.0");
        assertEmptyFlagged(v, R.id.btnOk, R.id.priceTextInputLayout, R.id.resultTextView);
        type(v, R.id.gainEditText, "-");
        assertEmptyFlagged(v, R.id.btnOk, R.id.profitTextInputLayout, R.id.resultTextView);
        assertClearAndHome(a, R.id.gainEditText, R.id.priceEditText);
    }

    @Test
    public void costsPagesComputeTotalAndPerUnitCosts() throws Exception {
        Activity a = open(5);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals("AVC", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View[] pages = new View[3];
        for (int i = 0; i < 3; i++) {
            // Pages are found by the tag FragmentPagerAdapter gives its fragments, the pager id
            // followed by the position.
            pages[i] = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
        }
        assertEmptyFlagged(pages[0], R.id.btnOk, R.id.textInputLayoutConstCosts, R.id.resultTextView);
        type(pages[0], R.id.constEditText, "1200.5");
        type(pages[0], R.id.varEditText, "300.256");
        click(pages[0], R.id.btnOk);
        // 1200.5 + 300.256 = 1500.756, shown as 1500.76.
        assertEquals("1500.76", text(pages[0], R.id.resultTextView));
        type(pages[0], R.id.varEditText, ".");
        assertEmptyFlagged(pages[0], R.id.btnOk, R.id.textInputLayoutVarCosts, R.id.resultTextView);

        type(pages[1], R.id.constCostsEditText, "1000");
        type(pages[1], R.id.countEditText, "3");
        click(pages[1], R.id.btnOk);
        // 1000 / 3 = 333.33; a count of 0 is flagged on the next lines.
        assertEquals("333.33", text(pages[1], R.id.resultTextView));
        type(pages[1], R.id.countEditText, "0");
        assertEmptyFlagged(pages[1], R.id.btnOk, R.id.textInputLayoutCount, R.id.resultTextView);

        type(pages[2], R.id.varCostsEditText, "2");
        type(pages[2], R.id.countEditText, "3");
        click(pages[2], R.id.btnOk);
        // 2 / 3 = 0.67.
        assertEquals("0.67", text(pages[2], R.id.resultTextView));
        type(pages[2], R.id.countEditText, "0");
        assertEmptyFlagged(pages[2], R.id.btnOk, R.id.textInputLayoutCount, R.id.resultTextView);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void compoundInterestTakesTheRateInPercent() throws Exception {
        Activity a = open(6);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutBeginSum, R.id.resultTextView);
        type(v, R.id.beginSumEditText, "1000");
        type(v, R.id.percentEditText, "10");
        type(v, R.id.periodEditText, "2");
        click(v, R.id.btnOk);
        // 1000 × 1.10 × 1.10 = 1210.00.
        assertEquals("1210.00", text(v, R.id.resultTextView));
        type(v, R.id.periodEditText, ".");
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutCountPeriod, R.id.resultTextView);
        assertClearAndHome(a, R.id.beginSumEditText, R.id.percentEditText, R.id.periodEditText);
    }

    @Test
    public void priceElasticityOfDemand() throws Exception {
        Activity a = open(7);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutBeginSum, R.id.resultTextView);
        type(v, R.id.beginSumEditText, "10");
        type(v, R.id.beginQuantityEditText, "100");
        type(v, R.id.newSumEditText, "12");
        type(v, R.id.newQuantityEditText, "90");
        click(v, R.id.btnOk);
        // The price rises 20 % (10 to 12) and the quantity falls 10 % (100 to 90), so -10 / 20 =
        // -0.50.
        assertEquals("-0.50", text(v, R.id.resultTextView));
        // An unchanged price leaves no change to divide by and is flagged; a begin quantity of 0
        // is flagged after it.
        type(v, R.id.newSumEditText, "10");
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutChangeSum, R.id.resultTextView);
        type(v, R.id.beginQuantityEditText, "0");
        assertEmptyFlagged(v, R.id.btnOk, R.id.textInputLayoutAmount, R.id.resultTextView);
        assertClearAndHome(a, R.id.beginSumEditText, R.id.beginQuantityEditText, R.id.newSumEditText, R.id.newQuantityEditText);
    }

    @Test
    public void creditCostSplitsInterestAndTotalPerPeriod() throws Exception {
        Activity a = open(8);
        View v = root(a);
        assertEmptyFlagged(v, R.id.calcButton, R.id.textInputLayoutCreditSum, R.id.percentSumTextView);
        type(v, R.id.creditSumEditText, "10000");
        type(v, R.id.interestRateEditText, "12");
        type(v, R.id.timeEditText, "24");
        click(v, R.id.calcButton);
        // 10000 × 12 % = 1200 and the total 11200; per period 1200 / 24 = 50.00 and 11200 / 24 =
        // 466.67, while 15.34 matches 11200 / 730.
        assertEquals("1200.00", text(v, R.id.percentSumTextView));
        assertEquals("11200.00", text(v, R.id.percentWithSumTextView));
        assertEquals("50.00", text(v, R.id.percentSumMonthTextView));
        assertEquals("15.34", text(v, R.id.dailyPaymentTextView));
        assertEquals("466.67", text(v, R.id.monthPaymentTextView));
        type(v, R.id.timeEditText, "0");
        assertEmptyFlagged(v, R.id.calcButton, R.id.textInputLayoutTime, R.id.monthPaymentTextView);
        type(v, R.id.interestRateEditText, ".");
        assertEmptyFlagged(v, R.id.calcButton, R.id.textInputLayoutInterestRate, R.id.monthPaymentTextView);
        assertClearAndHome(a, R.id.creditSumEditText, R.id.interestRateEditText, R.id.timeEditText);
    }

    @Test
    public void depositShowsInterestEndSumAndTwelveMonthlyBars() throws Exception {
        Activity a = open(9);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutDepositSum, R.id.percentTextView);
        type(v, R.id.depositeSumEditText, "10000");
        type(v, R.id.annualEditText, "12");
        type(v, R.id.timeEditText, "6");
        click(v, R.id.btnCalc);
        // 10000 × 12 % × 6 / 12 = 600.00, and 10000 + 600 = 10600.00.
        assertEquals("600.00", text(v, R.id.percentTextView));
        assertEquals("10600.00", text(v, R.id.endSumTextView));
        ChartSet bars = ((StackBarChartView) v.findViewById(R.id.barchart)).getData().get(0);
        assertEquals(12, bars.size());
        // Each bar is that month's interest on the sum grown by the months before it.
        assertEquals(100f, bars.getValue(0), 0.01f);
        assertEquals(101f, bars.getValue(1), 0.01f);
        assertEquals(111.57f, bars.getValue(11), 0.01f);
        type(v, R.id.annualEditText, ".");
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutInterestRate, R.id.percentTextView);
        assertClearAndHome(a, R.id.depositeSumEditText, R.id.annualEditText, R.id.timeEditText);
    }

    @Test
    public void salaryPerDayAndPerHour() throws Exception {
        Activity a = open(10);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutSalary, R.id.dayTextView);
        type(v, R.id.salaryEditText, "30000");
        type(v, R.id.workDaysEdiText, "22");
        type(v, R.id.workHoursEditText, "8");
        click(v, R.id.btnCalc);
        // 30000 / 22 = 1363.64 a day and 1363.64 / 8 = 170.45 an hour.
        assertEquals("1363.64", text(v, R.id.dayTextView));
        assertEquals("170.45", text(v, R.id.hourTextView));
        type(v, R.id.workHoursEditText, "0");
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutWorkHours, R.id.hourTextView);
        type(v, R.id.workDaysEdiText, "0");
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutWorkDays, R.id.dayTextView);
        assertClearAndHome(a, R.id.salaryEditText, R.id.workDaysEdiText, R.id.workHoursEditText);
    }

    @Test
    public void incomeTaxAtTheDefaultRate() throws Exception {
        Activity a = open(11);
        View v = root(a);
        // The rate field opens already filled with 13.
        assertEquals("13", text(v, R.id.incomeTaxEditText));
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutIncome, R.id.taxAmountTextView);
        type(v, R.id.incomeEditText, "1000");
        click(v, R.id.btnCalc);
        // 1000 × 13 % = 130.00 tax, 870.0 left, and 130 × 12 = 1560.00 a year.
        assertEquals("130.00", text(v, R.id.taxAmountTextView));
        assertEquals("870.0", text(v, R.id.includingTaxTextView));
        assertEquals("1560.00", text(v, R.id.yearTaxTextView));
        type(v, R.id.incomeEditText, ".");
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutIncome, R.id.taxAmountTextView);
        assertClearAndHome(a, R.id.incomeEditText, R.id.incomeTaxEditText);
    }

    @Test
    public void paybackPeriodDividesTheInvestmentByTheMonthlyNet() throws Exception {
        Activity a = open(12);
        View v = root(a);
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutBeginDeposit, R.id.resultTextView);
        type(v, R.id.beginDepositEditText, "1000");
        type(v, R.id.monthDepositEditText, "200");
        type(v, R.id.turnoverDepositEditText, "500");
        click(v, R.id.btnCalc);
        // 1000 / (500 - 200) = 3.33; a turnover equal to the monthly sum leaves nothing to divide
        // by and is flagged.
        assertEquals("3.33", text(v, R.id.resultTextView));
        type(v, R.id.turnoverDepositEditText, "200");
        assertEmptyFlagged(v, R.id.btnCalc, R.id.textInputLayoutTurnover, R.id.resultTextView);
        assertClearAndHome(a, R.id.beginDepositEditText, R.id.monthDepositEditText, R.id.turnoverDepositEditText);
    }

    @Test
    public void supplyElasticityIsTheArcElasticity() throws Exception {
        Activity a = open(13);
        View v = root(a);
        // This screen sets the error on the EditText itself rather than on a TextInputLayout, so
        // assertEmptyFlagged does not fit here.
        click(v, R.id.btnOk);
        assertEquals(a.getString(R.string.empty_field), ((EditText) v.findViewById(R.id.beginSumEditText)).getError().toString());
        type(v, R.id.beginSumEditText, "10");
        type(v, R.id.beginQuantityEditText, "100");
        type(v, R.id.newSumEditText, "12");
        type(v, R.id.newQuantityEditText, "120");
        click(v, R.id.btnOk);
        // Against the midpoints, the quantity change is 20 / 110 and the price change 2 / 11, both
        // about 0.1818, so the ratio is 1.00.
        assertEquals("1.00", text(v, R.id.resultTextView));
        type(v, R.id.newSumEditText, "10");
        click(v, R.id.btnOk);
        assertEquals(a.getString(R.string.empty_field), ((EditText) v.findViewById(R.id.newSumEditText)).getError().toString());
        // After the flagged press the earlier result stays on screen.
        assertEquals("1.00", text(v, R.id.resultTextView));
        assertClearAndHome(a, R.id.beginSumEditText, R.id.beginQuantityEditText, R.id.newSumEditText, R.id.newQuantityEditText);
    }

    @Test
    public void calculatorKeepsOperatorPrecedenceAndDeletesOneCharacter() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.fabCalc).performClick();
        Activity a = start(main);
        assertTrue(a instanceof ActivityCalculator);
        View v = root(a);
        // The clearButton press removes only the 5 typed just before it, which leaves 4 before the
        // division.
        int[] keys = {R.id.btnOne, R.id.btnSub, R.id.btnTwo, R.id.btnMul, R.id.btnThree, R.id.btnAdd,
                R.id.btnFour, R.id.btnFive, R.id.clearButton, R.id.btnDiv, R.id.btnTwo, R.id.btnDot, R.id.btnFive};
        press(v, keys);
        assertEquals("1-2*3+4/2.5", text(v, R.id.resultTextView));
        click(v, R.id.btnEquals);
        // Precedence gives 1 - 6 + 1.6 = -3.4.
        assertEquals("-3.4", text(v, R.id.resultTextView));
        shadowOf(a).clickMenuItem(R.id.clear);
        assertEquals("", text(v, R.id.resultTextView));
        // Deleting from an empty expression leaves it empty.
        click(v, R.id.clearButton);
        assertEquals("", text(v, R.id.resultTextView));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    static void press(View root, int... keys) {
        for (int key : keys) {
            click(root, key);
        }
    }

    @Test
    public void calculatorReadsALeadingMinusOrDotAndLeavesAnUnfinishedExpression() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.fabCalc).performClick();
        Activity a = start(main);
        View v = root(a);
        // Equals on an empty expression shows nothing.
        press(v, R.id.btnEquals);
        assertEquals("", text(v, R.id.resultTextView));
        // -5 + 2 = -3.0, so a leading minus is read as a sign.
        press(v, R.id.btnSub, R.id.btnFive, R.id.btnAdd, R.id.btnTwo, R.id.btnEquals);
        assertEquals("-3.0", text(v, R.id.resultTextView));
        // The result carries on as the expression, a negative one too.
        press(v, R.id.btnMul, R.id.btnTwo, R.id.btnEquals);
        assertEquals("-6.0", text(v, R.id.resultTextView));
        shadowOf(a).clickMenuItem(R.id.clear);
        // 7 alone evaluates to itself, then + 1 gives 8.0.
        press(v, R.id.btnSeven, R.id.btnEquals, R.id.btnAdd, R.id.btnOne, R.id.btnEquals);
        assertEquals("8.0", text(v, R.id.resultTextView));
        shadowOf(a).clickMenuItem(R.id.clear);
        press(v, R.id.btnDot, R.id.btnFive, R.id.btnAdd, R.id.btnOne, R.id.btnEquals);
        assertEquals("1.5", text(v, R.id.resultTextView));
        shadowOf(a).clickMenuItem(R.id.clear);
        // A trailing operator or a second dot leaves the text as typed instead of a result.
        press(v, R.id.btnFive, R.id.btnAdd, R.id.btnEquals);
        assertEquals("5+", text(v, R.id.resultTextView));
        press(v, R.id.btnOne, R.id.btnDot, R.id.btnTwo, R.id.btnDot, R.id.btnEquals);
        assertEquals("5+1.2.", text(v, R.id.resultTextView));
    }
}
