/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.belvovio.propro.propro.adapter;

public class ContactsAdapter {}
