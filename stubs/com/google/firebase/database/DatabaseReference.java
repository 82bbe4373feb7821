// Stand-in for Firebase Realtime Database's DatabaseReference (only a field type in the code).
package com.google.firebase.database;

public class DatabaseReference {
}
