/*
 * Re-checks the add-web-page form whenever one of its two inputs changes, and pushes the result to
 * a mediator LiveData. Kind 0 treats the incoming string as the new URL and pairs it with the view
 * model's current title. Any other kind treats it as the new title and pairs it with the current
 * URL.
 */
package app.bookmark3;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MediatorLiveData;
import app.result.EmptyResult;

public final class BookmarkAddWebInputHandler implements Function1<Object, Object> {
    public final int kind;
    public final MediatorLiveData callback;
    public final AddWebPageViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        String urlValue = (String) obj;
        switch (this.kind) {
            case 0:
                // A cleared field can arrive as null, and it is checked as an empty string.
                if (urlValue == null) {
                    urlValue = "";
                }
                Boolean last = this.viewModel.isValidInput(urlValue, this.viewModel.getTitle());
                // The callback gets the validation Boolean on every change, including for empty
                // input.
                this.callback.update(last);
                return EmptyResult.INSTANCE;
            default:
                if (urlValue == null) {
                    urlValue = "";
                }
                Boolean last2 = this.viewModel.isValidInput(this.viewModel.getUrl(), urlValue);
                this.callback.update(last2);
                return EmptyResult.INSTANCE;
        }
    }

    public BookmarkAddWebInputHandler(MediatorLiveData mediatorStateLiveData, AddWebPageViewModel addWebPageViewModel, int i) {
        this.kind = i;
        this.callback = mediatorStateLiveData;
        this.viewModel = addWebPageViewModel;
    }
}
