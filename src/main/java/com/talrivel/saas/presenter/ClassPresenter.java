/*
 * Presenter for the class view that only creates a ClassModel and adds no requests of its own.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassContract;
import com.talrivel.saas.model.ClassModel;

public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter{
    ClassModel classModel = new ClassModel();

}
