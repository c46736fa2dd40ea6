/*
 * Stand-in for the retired Google+ person list (com.google.android.gms.plus.model.people): the
 * people one load returned, with the members GoogleAuthManager reads.
 */
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.List;

public class PersonBuffer {

    public interface Person {
        interface Image {
            String getUrl();
        }

        String getDisplayName();

        Image getImage();
    }

    private final List<Person> people = new ArrayList<>();

    public int getCount() {
        return people.size();
    }

    public Person get(int position) {
        return people.get(position);
    }

    public void release() {
        people.clear();
    }
}
