package app.base;

/**
 * 业务数据处理抽象基类
 *
 * 
 */
public abstract class BaseTask {

    
    
}
