/*
 * Builds a ConsentUiText from the stored key, title and summary whenever the requested class is
 * assignable from ConsentUiText; any other class gets an IllegalArgumentException. Each create
 * call yields a new instance.
 */
package com.samsung.android.mas.internal.cmpui;

public class DetailViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final String key;
    private final String title;
    private final String summary;

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ConsentUiText.class)) {
            return (T) new ConsentUiText(this.key, this.title, this.summary);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    public DetailViewModelFactory(String key, String title, String summary) {
        this.key = key;
        this.title = title;
        this.summary = summary;
    }
}
