/*
 * Base for local data models, holding a package-visible ModelType tag that subclasses may assign
 * directly.
 */
package com.sh.ott.video.monitor.model.local;

/**
 * 本地数据结构基类
 */
abstract class AbsLocalModel {

    ModelType modelType;

    public ModelType getModelType() {
        return modelType;
    }

    public void setModelType(ModelType modelType){
        this.modelType=modelType;
    }
}
