package com.belvovio.propro.propro.bean;

import java.util.Observable;
import java.util.Observer;

/**
 * One staff member of a department in the contact pickers. It and its department observe each
 * other: ticking the department ticks all its staff, and the department is ticked while all its
 * staff are.
 */
public class AddressBookChild extends Observable implements Observer {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void changeChecked() {
        checked = !checked;
        setChanged();
        notifyObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        checked = ((AddressBookGroup) o).isChecked();
    }
}
