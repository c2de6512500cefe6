/*
 * Shows a list of calculation titles and opens a screen for whichever row is tapped. onCreateView
 * reads the titles string array, gives the RecyclerView a vertical LinearLayoutManager and a
 * FunctionsAdapter over that array, and wires the floating button to open ActivityCalculator. The
 * adapter inflates one card per row and binds the title at that row's position. Each row's holder
 * listens for taps on itself and maps the adapter position to an Activity class, so titles and
 * screens are joined by position alone.
 */
package renvanex.com.economiccalculations;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import renvanex.com.economiccalculations.calculator.ActivityCalculator;

public class FunctionsFragment extends Fragment {

    /**
     * Read from resources each time the view is created and handed to the adapter, which stores
     * the same array reference.
     */
    private String[] titles;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton addButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);

        titles = getResources().getStringArray(R.array.list_titles);
        recyclerView = (RecyclerView)view.findViewById(R.id.functionsRecyclerView);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        FunctionsAdapter functionsAdapter = new FunctionsAdapter(titles);
        recyclerView.setAdapter(functionsAdapter);

        addButton = (FloatingActionButton)view.findViewById(R.id.fabCalc);
        // This button opens the calculator directly, apart from the list rows.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityCalculator.class);
                startActivity(intent);
            }
        });

        return view;
    }
    /**
     * Non-static inner class: it and its holders call the fragment's getActivity(), getContext()
     * and startActivity(), so they work only while the fragment is attached.
     */
    class FunctionsAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the fragment's titles field; inside the adapter only this array, the one passed
         * to the constructor, is read.
         */
        String[] titles;
        public FunctionsAdapter(String[] titles){
            this.titles = titles;
        }
        @Override
        public int getItemCount() {
            // One row per array entry, so getItemCount bounds every position passed to bindItem.
            return titles.length;
        }

        public FunctionViewHolder createFunctionViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so that RecyclerView adds the card to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card, parent, false);
            FunctionViewHolder pvh = new FunctionViewHolder(view);
            return pvh;
        }

        public void bindItem(FunctionViewHolder holder, int position){
            // position indexes titles directly; RecyclerView only binds positions below
            // getItemCount, so the index stays in range.
            holder.nameView.setText(titles[position]);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The adapter uses the raw RecyclerView.Adapter type, so the holder arrives as the
            // base ViewHolder and is cast back; the cast holds because onCreateViewHolder only
            // ever returns FunctionViewHolder.
            bindItem((FunctionViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createFunctionViewHolder(parent, viewType);
        }

        /**
         * Holds one row's title view and takes taps on the whole card, not only on the text.
         */
        class FunctionViewHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener{

            TextView nameView;

            public FunctionViewHolder(View itemView) {
                super(itemView);
                // Set once per holder; holders are reused for different rows, so the tapped row is
                // read from getAdapterPosition at click time instead of being stored here.
                itemView.setOnClickListener(this);
                nameView = (TextView)itemView.findViewById(R.id.functionName);
                // The font is loaded once per created holder, not on every bind.
                nameView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf"));
            }

            @Override
            public void onClick(View v) {
                // Opens the calculator screen for the tapped list position
                switch (getAdapterPosition()){
                    // Cases 0 to 13 follow the order of list_titles. Adding a title needs a
                    // matching case here.
                    case 0:{
                        // Each case builds an explicit intent for one Activity class and starts it
                        // from the fragment; for example, the third row (position 2) opens
                        // MargeActivity.
                        Intent intent = new Intent(getContext(), ABCAnalyzeActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1:{
                        Intent intent = new Intent(getContext(), NdsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 2:{
                        Intent intent = new Intent(getContext(), MargeActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3:{
                        Intent intent = new Intent(getContext(), BepActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 4:{
                        Intent intent = new Intent(getContext(), RentActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 5:{
                        Intent intent = new Intent(getContext(), CostsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 6: {
                        Intent intent = new Intent(getContext(), HardPercentActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 7: {
                        Intent intent = new Intent(getContext(), ElasticActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 8:{
                        Intent intent = new Intent(getContext(), CreditCostsActivtity.class);
                        startActivity(intent);
                        break;
                    }
                    case 9:{
                        Intent intent = new Intent(getContext(), DepositeActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 10:{
                        Intent intent = new Intent(getContext(), SalaryActitvity.class);
                        startActivity(intent);
                        break;
                    }
                    case 11:{
                        Intent intent = new Intent(getContext(), IncomeTaxActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 12:{
                        Intent intent = new Intent(getContext(), ActivityPaybackPeriod.class);
                        startActivity(intent);
                        break;
                    }
                    case 13:{
                        Intent intent = new Intent(getContext(), ElasticOfferActivity.class);
                        startActivity(intent);
                        break;
                    }
                    // Any value outside 0 to 13 opens nothing and shows no message.
                    default:{

                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // holder's position is unknown, such as during a pending adapter update,
                        // and such taps land here.
                        break;
                    }
                }
            }
        }
    }
}
