package mvpbinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import mvp.BasePresenter;

/**
 * Same meaning as mvp.RequiresPresenter: the presenter class the host creates in onCreate and
 * binds itself to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindPresenter {
    Class<? extends BasePresenter> value();
}
