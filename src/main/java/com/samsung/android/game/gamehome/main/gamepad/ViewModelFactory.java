/*
 * A lazily created singleton factory that keeps one GamepadViewModel, or subclass, per class in a
 * map for the life of the process. Every ViewModelProvider that uses it gets the same instance.
 * Other classes go to the default no-argument factory and get a new instance each time.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private static ViewModelFactory instance;
    private final Map<Class<? extends ViewModel>, ViewModel> modelMap = new HashMap<>();

    public static ViewModelFactory getInstance() {
        if (instance == null) {
            instance = new ViewModelFactory();
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom admits GamepadViewModel and its subclasses; every other class skips the
        // cache.
        if (GamepadViewModel.class.isAssignableFrom(modelClass)) {
            ViewModel model;
            if (modelMap.containsKey(modelClass)) {
                model = modelMap.get(modelClass);
            } else {
                try {
                    // Reflection needs a public no-argument constructor; each reflective failure
                    // is rethrown as a RuntimeException naming the class.
                    model = modelClass.getConstructor().newInstance();
                    modelMap.put(modelClass, model);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("NoSuchMethodException, Cannot create an instance of " + modelClass, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("IllegalAccessException, Cannot create an instance of " + modelClass, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("InstantiationException, Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("InvocationTargetException, Cannot create an instance of " + modelClass, e);
                }
            }
            // The map value for modelClass was created from modelClass, so the unchecked cast
            // matches the requested type.
            return (T) model;
        }
        return new ViewModelProvider.NewInstanceFactory().create(modelClass);
    }
}
