package com;

public interface MarkerInterface {
}
