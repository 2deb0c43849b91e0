/*
 * Event carrying a state's id, name and English name; Retrun builds a new State from them on each
 * call, always with ParentID set to 0.
 */
package com.TelroDor.VirtualIRAN.event;

import com.TelroDor.VirtualIRAN.model.State;

public class EvState {
    private int ID;
    private String Name;
    private String NameEN;

    public EvState(int id, String name, String nameEn) {
        ID = id;
        Name = name;
        NameEN = nameEn;
    }
    public State Retrun(){
        State  S=new State();
        S.ID=ID;
        S.Name=Name;
        S.NameEn=NameEN;
        S.ParentID=0;
        return S;
    }
}
