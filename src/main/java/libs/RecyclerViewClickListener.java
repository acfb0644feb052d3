package libs;

/**
 * Told which row of a list was clicked.
 */
public interface RecyclerViewClickListener {

    /**
     * @param position the row's adapter position; NO_POSITION while the adapter is updating
     */
    void onRowClicked(int position);
}
