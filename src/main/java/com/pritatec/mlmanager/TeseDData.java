/*
 * Scratch exercise of Java generics: test builds lower-bounded wildcard lists and copies them into
 * a raw list, while inner classes supply an Animal hierarchy and a generic Result holder.
 */
package com.pritatec.mlmanager;

import java.util.ArrayList;
import java.util.List;

public class TeseDData {


    public void test (){

        List<? super Dog> mList2 =  new ArrayList<Dog>();
        List<? super Animal> mList3 =  new ArrayList<Animal>();

        // The raw List type switches off generic checks, so both addAll calls compile even though
        // the object is an ArrayList<Corgi>; both source lists are empty, so nothing is added.
        List  ml = new ArrayList<Corgi>();
        ml.addAll(mList2);
        ml.addAll(mList3);

    }

    public class Animal{}
    public class Dog extends Animal{}
    public class Cat extends Animal{}
    public class Corgi extends Dog{}
    public class Result <T>{
        private T data;

        public Result() {

        }
        public Result(T data){
            this.data = data;
        }

        public void setData(T data) {
            this.data = data;
        }
        public T getData(){
            return data;
        }
    }
}
