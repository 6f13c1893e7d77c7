/*
 * Fails application startup when any public method of a registered bean class carries both SlaveDb
 * and ClickhouseDb. It runs at the bean-definition stage, before beans are instantiated. It loads
 * each definition's class by name and reflects over that class's methods, and it sees only the
 * definitions registered at the moment it runs.
 */
package com.rentaren.cloud.platform.readwrite;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.stereotype.Component;

/**
 * 检查同一方法上不能同时标注多个数据源注解
 **/
@Component
public class DynamicDataSourceProcessor implements BeanDefinitionRegistryPostProcessor {

    /**
     * 遍历所有已注册的bean，检查其方法上的数据源注解
     *
     * @param beanDefinitionRegistry
     * @throws BeansException
     */
    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry beanDefinitionRegistry) throws BeansException {
        String[] beanNames = beanDefinitionRegistry.getBeanDefinitionNames();

        for (String beanName : beanNames) {
            BeanDefinition beanDefinition = beanDefinitionRegistry.getBeanDefinition(beanName);

            // Definitions without a class name, such as beans produced by factory methods, are
            // skipped.
            if (!StringUtils.isBlank(beanDefinition.getBeanClassName())) {
                Class<?> clazz;
                try {
                    // A class that cannot be loaded is rethrown as NoClassDefFoundError, an Error
                    // that aborts context startup.
                    clazz = Class.forName(beanDefinition.getBeanClassName());
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError("没有找到：" + beanDefinition.getBeanClassName());
                }
                // getMethods returns only public methods, including inherited ones, so non-public
                // methods carrying both annotations are not checked.
                for (Method method : clazz.getMethods()) {
                    SlaveDb methodDs = method.getAnnotation(SlaveDb.class);
                    ClickhouseDb clickhouseDs = method.getAnnotation(ClickhouseDb.class);
                    if (methodDs != null && clickhouseDs != null) {
                        throw new IllegalStateException(method.toString() + "   不能同时存在多个数据源注解");
                    }
                }
            }
        }
    }

    /**
     * Nothing is done once the bean factory is ready; all checking happens in the registry phase
     * above.
     */
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {
    }
}
