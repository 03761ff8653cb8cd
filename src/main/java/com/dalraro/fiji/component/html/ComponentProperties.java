package com.dalraro.fiji.component.html;

import java.util.HashMap;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * The properties of a component: a literal set from the page, or else the component's value
 * expression of the same name, evaluated when the property is read. The literals are saved with
 * the component's state; UIComponentBase saves the expressions.
 */
class ComponentProperties {

    private HashMap<String, Object> literals = new HashMap<String, Object>();

    /**
     * Checks for the key, not for a non-null value, so a literal set to null hides the expression
     * of that name. An expression is evaluated anew on every read.
     */
    Object get(UIComponent component, String name) {
        if (literals.containsKey(name)) {
            return literals.get(name);
        }
        ValueExpression expression = component.getValueExpression(name);
        return null == expression ? null : expression.getValue(FacesContext.getCurrentInstance().getELContext());
    }

    void set(String name, Object value) {
        literals.put(name, value);
    }

    /**
     * @param superState the state that the component's superclass saved
     */
    Object saveState(Object superState) {
        // The map is cloned so that later set calls do not alter the state already saved.
        return new Object[]{superState, literals.clone()};
    }

    /**
     * @return the state to hand to the component's superclass
     */
    @SuppressWarnings("unchecked")
    Object restoreState(Object state) {
        // The state must have the shape saveState builds: superclass state first, literals second.
        Object[] values = (Object[]) state;
        literals = (HashMap<String, Object>) values[1];
        return values[0];
    }
}
